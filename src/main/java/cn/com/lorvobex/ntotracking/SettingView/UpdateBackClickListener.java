/*
 * Closes the update settings screen when clicked by finishing its activity; no setting is saved.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class UpdateBackClickListener implements View.OnClickListener {
    final NTSettingUpdateViewActivity activity;

    UpdateBackClickListener(NTSettingUpdateViewActivity settingUpdateViewActivity) {
        activity = settingUpdateViewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
