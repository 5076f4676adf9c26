/*
 * Checks the typed email and, if it is non-empty and contains "@", starts a ForgotEmailXorTask
 * with the nt_emailxor request; otherwise it shows the email_invalid toast.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

import resourceIds.StringRes;
import util.ToastUtil;

class ForgotPasswordEmailClickListener implements View.OnClickListener {
	final NTForgotpasswordViewActivity activity;

	ForgotPasswordEmailClickListener(NTForgotpasswordViewActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		String email = NTForgotpasswordViewActivity.getEmailEdit(activity).getText().toString();
		if (email.length() > 0) {
			// Only the "@" is checked here, so "a@" still starts the task.
			if (email.contains("@")) {
				new ForgotEmailXorTask(activity).execute("nt_emailxor", email);
			} else {
				ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_invalid);
			}
		} else {
			ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_invalid);
		}
	}
}
