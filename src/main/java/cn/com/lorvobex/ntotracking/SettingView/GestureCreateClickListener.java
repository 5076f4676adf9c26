/*
 * Opens NTSettingGestureCreateActivity from the gesture settings screen when clicked. The settings
 * activity is not finished here.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.view.View;

class GestureCreateClickListener implements View.OnClickListener {
    final NTSettingGestureViewActivity activity;

    GestureCreateClickListener(NTSettingGestureViewActivity settingGestureViewActivity) {
        activity = settingGestureViewActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, NTSettingGestureCreateActivity.class);
        activity.startActivity(intent);
    }
}
