/*
 * Handles the register submit button. Once a registration has succeeded, a press marks it finished
 * and closes the screen. Otherwise it checks the trimmed fields in a fixed order and starts
 * RegisterDataTask with nt_register. Checking stops at the first failure: an empty field shows a
 * toast, and text that InputValidator.isValid rejects only makes that field focusable. The order
 * is service code, name, password, confirm password, their equality, email, confirm email, their
 * equality, then telephone.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

import resourceIds.StringRes;
import util.InputValidator;
import util.ToastUtil;

class RegisterSubmitListener implements View.OnClickListener {
	final NTRegisterViewActivity activity;

	RegisterSubmitListener(NTRegisterViewActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		// registerState becomes 1 elsewhere after a successful registration, and from then on this
		// button means done.
		if (NTRegisterViewActivity.getRegisterState(activity) == 1) {
			NTRegisterViewActivity.getAppSettings(activity).setRegisterFinished(true);
			activity.finish();
		} else {
			String etservicecode = NTRegisterViewActivity.getServiceCodeEdit(activity).getText().toString().trim();
			String etemail = NTRegisterViewActivity.getEmailEdit(activity).getText().toString().trim();
			String etemail2 = NTRegisterViewActivity.getEmail2Edit(activity).getText().toString().trim();
			String ettelephone = NTRegisterViewActivity.getTelephoneEdit(activity).getText().toString().trim();
			String etname = NTRegisterViewActivity.getNameEdit(activity).getText().toString().trim();
			String etpassword = NTRegisterViewActivity.getPasswordEdit(activity).getText().toString().trim();
			String etpassword2 = NTRegisterViewActivity.getPassword2Edit(activity).getText().toString().trim();

			// An empty service code shows the username_empty text.
			if (etservicecode.length() > 0) {
				boolean isservicecode = InputValidator.isValid(activity.getApplicationContext(), etservicecode);
				if (isservicecode) {
					if (etname.length() > 0) {
						boolean isname = InputValidator.isValid(activity.getApplicationContext(), etname);
						if (isname) {
							if (etpassword.length() > 0) {
								boolean ispassword = InputValidator.isValid(activity.getApplicationContext(), etpassword);
								if (ispassword) {
									if (etpassword2.length() > 0) {
										boolean ispassword2 = InputValidator.isValid(activity.getApplicationContext(), etpassword2);
										if (ispassword2) {
											// Both values are compared after trimming, so "abc "
											// and "abc" match.
											if (!etpassword.equals(etpassword2)) {
												ToastUtil.showResource(activity.getApplicationContext(), StringRes.password_mismatch);
												return;
											} else {
												// A blank email becomes the login name plus a fixed
												// suffix that contains "@", so it passes the next
												// check, and two blank emails end up equal.
												if (etemail.length() <= 0)
													etemail = etname + "@tracker.example";
												if (etemail.length() > 0) {
													boolean hasemail = etemail.contains("@");
													if (hasemail) {
														boolean isemail = InputValidator.isValid(activity.getApplicationContext(), etemail);
														if (!isemail) {
															NTRegisterViewActivity.getEmailEdit(activity).setFocusable(true);
															return;
														}
													} else {
														ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_invalid);
														return;
													}
												} else {
													ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_invalid);
													return;
												}
												if (etemail2.length() <= 0)
													etemail2 = etname + "@tracker.example";
												if (etemail2.length() > 0) {
													boolean hasemail2 = etemail2.contains("@");
													if (hasemail2) {
														boolean isemail2 = InputValidator.isValid(activity.getApplicationContext(), etemail2);
														if (!isemail2) {
															NTRegisterViewActivity.getEmail2Edit(activity).setFocusable(true);
															return;
														}
													} else {
														ToastUtil.showResource(activity.getApplicationContext(), StringRes.email2_invalid);
														return;
													}
												} else {
													ToastUtil.showResource(activity.getApplicationContext(), StringRes.email2_invalid);
													return;
												}
												// A mismatch clears both email fields so the user
												// types them again. A blank confirm email next to a
												// typed first email fails here, because it received
												// the name-based default.
												if (!etemail.equals(etemail2)) {
													ToastUtil.showNotice(activity.getApplicationContext(), activity.getResources().getString(StringRes.email_mismatch));
													NTRegisterViewActivity.getEmailEdit(activity).setText("");
													NTRegisterViewActivity.getEmail2Edit(activity).setText("");
													return;
												} else {
													// Telephone is required; unlike email, it gets no
													// default.
													if (ettelephone.length() > 0) {
														boolean istelephone = InputValidator.isValid(activity.getApplicationContext(), ettelephone);
														if (!istelephone) {
															NTRegisterViewActivity.getTelephoneEdit(activity).setFocusable(true);
															return;
														}
													} else {
														ToastUtil.showResource(activity.getApplicationContext(), StringRes.telephone_empty);
														return;
													}

													// The plain password is kept through setPassword and
													// is not placed in the request string. The button is
													// disabled against repeated presses, and nothing in
													// this method enables it again.
													NTRegisterViewActivity.setPassword(activity, etpassword);
													NTRegisterViewActivity.getSubmitButton(activity).setEnabled(false);
													// Fields joined with "$": name, the literal
													// passwordxxx, name again, email, telephone and
													// service code.
													new RegisterDataTask(activity).execute("nt_register", etname + "$passwordxxx$" + etname + "$" + etemail + "$" + ettelephone + "$" + etservicecode);
												}
											}
										} else {
											NTRegisterViewActivity.getPassword2Edit(activity).setFocusable(true);
											return;
										}
									} else {
										ToastUtil.showResource(activity.getApplicationContext(), StringRes.password2_empty);
										return;
									}
								} else {
									NTRegisterViewActivity.getPasswordEdit(activity).setFocusable(true);
									return;
								}
							} else {
								ToastUtil.showResource(activity.getApplicationContext(), StringRes.password_empty);
								return;
							}
						} else {
							NTRegisterViewActivity.getNameEdit(activity).setFocusable(true);
							return;
						}
					} else {
						ToastUtil.showResource(activity.getApplicationContext(), StringRes.name_empty);
						return;
					}
				} else {
					NTRegisterViewActivity.getServiceCodeEdit(activity).setFocusable(true);
					return;
				}
			} else {
				ToastUtil.showResource(activity.getApplicationContext(), StringRes.username_empty);
				return;
			}
		}

	}
}
