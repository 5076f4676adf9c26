/*
 * Click handler that asks the history activity to show the managed dialog with id 1, without
 * changing timePickerMode.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class HistoryDialogOneListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;

    HistoryDialogOneListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDialog(1);
    }
}
