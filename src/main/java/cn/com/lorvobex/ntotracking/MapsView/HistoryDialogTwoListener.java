/*
 * Click handler that stores 2 in the static timePickerMode, which all history activities share,
 * and then shows dialog 2.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class HistoryDialogTwoListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;

    HistoryDialogTwoListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NTMapsHistoryActivity.timePickerMode = 2;
        this.activity.showDialog(2);
    }
}
