/*
 * Click handler that closes the change-password screen by finishing the activity passed to its
 * constructor, discarding any typed input.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class ChangePasswordCloseListener implements View.OnClickListener {

    final NTSettingChangePasswordActivity activity;

    ChangePasswordCloseListener(NTSettingChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
