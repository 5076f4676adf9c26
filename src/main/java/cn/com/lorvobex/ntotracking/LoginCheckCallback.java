/*
 * Checks a gesture entered on the offline screen against the activity's check code. On a match it
 * loads the saved username and password from preferences and starts LoginTask, or opens the login
 * screen if either is missing. On a mismatch it counts the failure and shows the attempts left.
 * After five failures it blanks the saved gesture and credentials, marks the state as logged out
 * and opens the login screen.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;

import resourceIds.StringRes;
import util.ToastUtil;
import app.settings.InputCallback;

class LoginCheckCallback implements InputCallback {

	final private NTOffLineViewActivity activity;

	LoginCheckCallback(NTOffLineViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String userInput) {
		//比较是否相同
		if (NTOffLineViewActivity.getCheckCode(activity).equals(userInput)) {
			//读取本地保存的用户名和密码
			String usernameStr="";
			String passwordStr="";
			// If preferences are null both strings stay empty, which leads to the login screen
			// below.
			if(NTOffLineViewActivity.getPreferences(activity)!=null) {
				usernameStr = NTOffLineViewActivity.getPreferences(activity).getString(activity.getPackageName()+".app_username", "");
				passwordStr = NTOffLineViewActivity.getPreferences(activity).getString(activity.getPackageName()+".app_password", "");
			}
			if(usernameStr.length()>0&&passwordStr.length()>0) {
				NTOffLineViewActivity.setUsername(activity, usernameStr);
				NTOffLineViewActivity.setPassword(activity, passwordStr);
				// The retry counter is reset before the network login, so a later mismatch counts
				// from zero again.
				NTOffLineViewActivity.setRetryCount(activity, 0);
				LoginTask tsk = new LoginTask(activity);
				// LoginTask.requestLogin replaces the "password" placeholder in this string with
				// the server's digest of the stored password.
				tsk.execute(new String[]{"nt_login", NTOffLineViewActivity.getUsername(activity)+"$password$bbbbbbb"});
			}else {
				Intent intent=new Intent(activity, NTLoginViewActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}else {
			ToastUtil.showTextRes(activity.getApplicationContext(), StringRes.gesture_password_error);
			NTOffLineViewActivity.getLoadingDialog(activity).dismiss();
			NTOffLineViewActivity.getPasswordView(activity).resetPatternDelayed();
			NTOffLineViewActivity.setRetryCount(activity, NTOffLineViewActivity.getRetryCount(activity)+1);		
			// The count left is 5 minus failures: after the second failure the label reads prefix
			// + 3 + suffix, and after the fifth it shows 0 just before the reset below.
			NTOffLineViewActivity.getCountdownView(activity).setText(activity.getResources().getString(StringRes.remaining_attempts_prefix)+(5-NTOffLineViewActivity.getRetryCount(activity))+activity.getResources().getString(StringRes.remaining_attempts_suffix));
			//错误次数达到5次，清除登录信息
			if(NTOffLineViewActivity.getRetryCount(activity)>=5) {
				//清除保存的手势密码、用户名和密码
				if(NTOffLineViewActivity.getEditor(activity)!=null) {
					// Credentials are blanked rather than removed, and the empty-string checks
					// above treat blank values as absent.
					NTOffLineViewActivity.getEditor(activity).putString(activity.getPackageName()+".app_gesturepassword",  "");
					NTOffLineViewActivity.getEditor(activity).putString(activity.getPackageName()+".app_username", "");
					NTOffLineViewActivity.getEditor(activity).putString(activity.getPackageName()+".app_password", "");
					NTOffLineViewActivity.getEditor(activity).commit();
				}
				//离线模式 已登出
				NTOffLineViewActivity.getAppState(activity).setLoggedOut(true);
				Intent intent=new Intent(activity, NTLoginViewActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
