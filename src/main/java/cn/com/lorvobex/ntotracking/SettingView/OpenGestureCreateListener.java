/*
 * Click handler on the gesture view screen that starts NTSettingGestureCreateActivity, where a new
 * gesture password is drawn and confirmed.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.view.View;

class OpenGestureCreateListener implements View.OnClickListener {

    final NTSettingGestureViewActivity activity;

    OpenGestureCreateListener(NTSettingGestureViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NTSettingGestureCreateActivity.class);
        activity.startActivity(intent);
    }

}
