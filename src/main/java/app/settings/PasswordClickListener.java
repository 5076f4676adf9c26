/*
 * Opens NTSettingChangePasswordActivity when the bound view is clicked. The intent is built on the
 * owning SettingFragment's activity and started through that fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotracking.SettingView.NTSettingChangePasswordActivity;

class PasswordClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    PasswordClickListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), NTSettingChangePasswordActivity.class);
        fragment.startActivity(intent);
    }
}
