/*
 * Flips the sound flag stored in the shared AppShare each time the toggle button is clicked, then
 * has the activity redraw the button to match the new value.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final NTControlMoreViewActivity activity;

    ToggleClickListener(NTControlMoreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NTControlMoreViewActivity.getAppShare(activity).setSoundEnabled(!NTControlMoreViewActivity.getAppShare(activity).isSoundEnabled());
        NTControlMoreViewActivity.refreshToggle(activity);
    }
}
