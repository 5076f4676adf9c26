/*
 * Click listener for the gesture-creation screen whose onClick does nothing, so clicks on its view
 * are consumed without effect.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final NTSettingGestureCreateActivity activity;

    NoOpClickListener(NTSettingGestureCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
