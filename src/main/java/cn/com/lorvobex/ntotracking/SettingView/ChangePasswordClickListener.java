/*
 * Validates the change-password form when its submit button is clicked and, if every check passes,
 * starts a ChangePasswordTask that sends the change to the server. The checks run in a fixed
 * order: old password present, new password present and valid, confirmation present and valid,
 * then new equal to confirmation. The first failure ends the click, so each tap produces at most
 * one message from this handler. The activity's static accessors supply the three text fields and
 * the shared AppShare that holds the user id and token.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

import util.InputValidator;
import util.ToastUtil;

class ChangePasswordClickListener implements View.OnClickListener {

    final NTSettingChangePasswordActivity activity;

    ChangePasswordClickListener(NTSettingChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each value is trimmed first, so a field holding only spaces counts as empty and leading
        // or trailing spaces never reach the server.
        String oldPassword = NTSettingChangePasswordActivity.getOldPasswordEdit(this.activity).getText().toString().trim();
        String newPassword = NTSettingChangePasswordActivity.getNewPasswordEdit(this.activity).getText().toString().trim();
        String confirmPassword = NTSettingChangePasswordActivity.getConfirmPasswordEdit(this.activity).getText().toString().trim();

        if (oldPassword.length() <= 0) {
            ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.inputRequired);
            return;
        }

        if (newPassword.length() <= 0) {
            ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.inputRequired);
            return;
        }

        // The validator receives the application context; on failure this handler shows no toast
        // of its own, only marks the field focusable and returns.
        boolean isValidate = InputValidator.isValid(this.activity.getApplicationContext(), newPassword);

        if (isValidate == false) {
            NTSettingChangePasswordActivity.getNewPasswordEdit(this.activity).setFocusable(true);
            return;
        }

        if (confirmPassword.length() <= 0) {
            ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.confirmRequired);
            return;
        }

        boolean isValidate1 = InputValidator.isValid(this.activity.getApplicationContext(), confirmPassword);

        if (isValidate1 == false) {
            NTSettingChangePasswordActivity.getConfirmPasswordEdit(this.activity).setFocusable(true);
            return;
        }

        // Equality is compared only after both values passed validation, so a mismatch message
        // always concerns two well-formed passwords.
        if (newPassword.equals(confirmPassword) == false) {
            ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.passwordMismatch);
            return;
        }

        // A fresh task is created for every click because an AsyncTask instance can be executed
        // only once.
        ChangePasswordTask resetPasswordTask = new ChangePasswordTask(this.activity);

        String UserType = NTSettingChangePasswordActivity.getAppShare(this.activity).getUserToken();

        // A user token of "4" selects the nt_changepassword2 action; every other token uses
        // nt_changepassword, with the same parameter string in both cases.
        if (UserType.equals("4")) {
            String Action = "nt_changepassword2";
            // Fields are joined with '$' and the user id appears at both ends, e.g. id u7, old
            // abc, new xyz gives "u7$abc$xyz$u7".
            String Param = NTSettingChangePasswordActivity.getAppShare(this.activity).getUserId() + "$" + oldPassword + "$" + newPassword + "$" + NTSettingChangePasswordActivity.getAppShare(this.activity).getUserId();
            resetPasswordTask.execute(Action, Param);
        } else {
            String Action = "nt_changepassword";
            String Param = NTSettingChangePasswordActivity.getAppShare(this.activity).getUserId() + "$" + oldPassword + "$" + newPassword + "$" + NTSettingChangePasswordActivity.getAppShare(this.activity).getUserId();
            resetPasswordTask.execute(Action, Param);
        }
    }
}
