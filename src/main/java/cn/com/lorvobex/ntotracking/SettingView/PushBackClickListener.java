/*
 * Closes the push settings screen when clicked by finishing its activity; no setting is saved.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class PushBackClickListener implements View.OnClickListener {
    final NTSettingPushViewActivity activity;

    PushBackClickListener(NTSettingPushViewActivity settingPushViewActivity) {
        activity = settingPushViewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
