/*
 * Click handler that closes the gesture-creation screen by finishing its activity, abandoning any
 * gesture step in progress.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class GestureCreateCloseListener implements View.OnClickListener {

    final NTSettingGestureCreateActivity activity;

    GestureCreateCloseListener(NTSettingGestureCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
