/*
 * Click listener that closes the forgot-password activity with finish() when its view is tapped.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class ForgotPasswordCancelListener implements View.OnClickListener {
	final NTForgotpasswordViewActivity activity;

	ForgotPasswordCancelListener(NTForgotpasswordViewActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(final View view) {
		activity.finish();
	}
}
