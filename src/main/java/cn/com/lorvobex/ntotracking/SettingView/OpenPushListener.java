/*
 * Click handler on the settings screen that starts NTSettingPushViewActivity on top of it, leaving
 * settings in the back stack.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.view.View;

class OpenPushListener implements View.OnClickListener {

    final NTSettingViewActivity activity;

    OpenPushListener(NTSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NTSettingPushViewActivity.class);
        this.activity.startActivity(intent);
    }

}
