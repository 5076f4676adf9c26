/*
 * Click handler that finishes the history activity it was built with, which closes that screen.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class HistoryCloseListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;

    HistoryCloseListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
