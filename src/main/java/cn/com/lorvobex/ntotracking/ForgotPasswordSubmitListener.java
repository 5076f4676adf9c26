/*
 * Validates the forgot-password form and starts a ResetPasswordTask. The value from the login edit
 * must be non-empty and pass InputValidator. The email may be empty, but when given it needs an
 * "@" and must pass InputValidator. The first check that fails returns, and nothing is sent.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

import resourceIds.StringRes;
import util.InputValidator;
import util.ToastUtil;

class ForgotPasswordSubmitListener implements View.OnClickListener {
	final NTForgotpasswordViewActivity activity;

	ForgotPasswordSubmitListener(NTForgotpasswordViewActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		String email = NTForgotpasswordViewActivity.getEmailEdit(activity).getText().toString();
		String code = NTForgotpasswordViewActivity.getCodeEdit(activity).getText().toString();
		String password = NTForgotpasswordViewActivity.getLoginEdit(activity).getText().toString();

		if (password.length() <= 0) {
			ToastUtil.showResource(activity.getApplicationContext(), StringRes.name_empty);
			return;
		} else {
			boolean ispassword = InputValidator.isValid(activity.getApplicationContext(), password);
			if (!ispassword) {
				NTForgotpasswordViewActivity.getLoginEdit(activity).setFocusable(true);
				return;
			}
		}

		// the e-mail is optional, but must be valid when given
		if (email.length() > 0) {
			if (email.contains("@")) {
				boolean isemail = InputValidator.isValid(activity.getApplicationContext(), email);
				if (!isemail) {
					NTForgotpasswordViewActivity.getEmailEdit(activity).setFocusable(true);
					return;
				}
			} else {
				ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_invalid);
				return;
			}
		}

		// The fields are joined with "$" in the order login value, email, code, so "abc" with an
		// empty email and code "123" gives "abc$$123".
		new ResetPasswordTask(
				activity).
				execute("nt_forgotpassword3", password + "$" + email + "$" + code);
	}
}
