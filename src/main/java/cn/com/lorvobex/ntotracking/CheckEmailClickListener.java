/*
 * Click handler that starts the email check for registration. It refuses while a request is in
 * progress or while the email field is empty.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

import resourceIds.StringRes;
import util.ToastUtil;

class CheckEmailClickListener implements View.OnClickListener{
	final private NTRegisterViewActivity activity;
	CheckEmailClickListener(NTRegisterViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(NTRegisterViewActivity.isSending(activity)==true) {
			ToastUtil.showWarning(activity.getApplicationContext(), activity.getResources().getString(StringRes.request_in_progress));
		}else {
			String emailStr = NTRegisterViewActivity.getEmailEdit(activity).getText().toString(); 
			if (emailStr.length() <= 0) {
				ToastUtil.showTextRes(activity.getApplicationContext(),StringRes.email_empty);
			}else {
				//查询邮箱是否存在
				RegisterEmailXorTask tsk = new RegisterEmailXorTask(activity);
				// The task gets the method name "nt_emailxor" first and the typed email second.
				// The text is not trimmed, so a field holding only spaces passes the empty check.
				tsk.execute(new String[]{"nt_emailxor", emailStr});								
			}	
		}
	}
}
