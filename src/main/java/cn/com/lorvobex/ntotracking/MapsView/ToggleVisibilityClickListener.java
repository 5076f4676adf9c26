/*
 * Toggles the history screen's control panel: a visible panel becomes GONE, and a panel that is
 * GONE or INVISIBLE becomes VISIBLE.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;
    ToggleVisibilityClickListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (NTMapsHistoryActivity.getControlPanel(activity).getVisibility() == View.VISIBLE) {
            NTMapsHistoryActivity.getControlPanel(activity).setVisibility(View.GONE);
        } else {
            NTMapsHistoryActivity.getControlPanel(activity).setVisibility(View.VISIBLE);
        }
    }
}
