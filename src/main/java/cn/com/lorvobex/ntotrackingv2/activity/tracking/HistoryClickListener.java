package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import resourceIds.IdRes;

class HistoryClickListener implements View.OnClickListener {

    final ngHistoryActivity activity;

    HistoryClickListener(ngHistoryActivity ngHistoryActivity) {
        this.activity = ngHistoryActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.backLayout) {
            this.activity.finish();
        } else if (id == IdRes.rightLayout) {
            // The picker opens on the currently selected date.
            ngHistoryActivity.getDatePicker(this.activity).show(ngHistoryActivity.getDate(this.activity));
        } else if (id == IdRes.playButton) {
            ngHistoryActivity.startPolling(this.activity);
            // The tip is shown only when records already exist.
            if (ngHistoryActivity.getRecords(this.activity).size() > 0) {
                ngHistoryActivity.getTipLayout(this.activity).setVisibility(View.VISIBLE);
            } else {
                ngHistoryActivity.getTipLayout(this.activity).setVisibility(View.GONE);
            }
        } else if (id == IdRes.pauseButton) {
            // Pause keeps the current position.
            ngHistoryActivity.stopPolling(this.activity);
        } else if (id == IdRes.stopButton) {
            ngHistoryActivity.stopPolling(this.activity);
            // Stop also rewinds, so the next play starts from the beginning.
            ngHistoryActivity.setPageIndex(this.activity, 0);
        }
    }
}
