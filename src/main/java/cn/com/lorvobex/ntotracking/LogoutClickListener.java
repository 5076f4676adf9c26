/*
 * Logs out from the offline screen. It blanks the saved gesture, username and password, marks the
 * shared state as logged out and replaces the screen with the login activity.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;
import android.view.View;

class LogoutClickListener implements View.OnClickListener{

	final private NTOffLineViewActivity activity;

	LogoutClickListener(NTOffLineViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//清除保存的手势密码、用户名和密码
		if(NTOffLineViewActivity.getEditor(activity)!=null) {
			NTOffLineViewActivity.getEditor(activity).putString(activity.getPackageName()+".app_gesturepassword",  "");
			NTOffLineViewActivity.getEditor(activity).putString(activity.getPackageName()+".app_username", "");
			NTOffLineViewActivity.getEditor(activity).putString(activity.getPackageName()+".app_password", "");
			NTOffLineViewActivity.getEditor(activity).commit();
		}
		//离线模式 已登出
		NTOffLineViewActivity.getAppState(activity).setLoggedOut(true);
		// The offline activity is finished after the login screen starts, so it is removed from
		// the back stack.
		Intent intent=new Intent(activity, NTLoginViewActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
