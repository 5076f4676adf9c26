/*
 * Click handler that sets the static timePickerMode to 3 and then shows dialog 3, so the mode is
 * in place before showDialog is called.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class HistoryDialogThreeListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;

    HistoryDialogThreeListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NTMapsHistoryActivity.timePickerMode = 3;
        this.activity.showDialog(3);
    }
}
