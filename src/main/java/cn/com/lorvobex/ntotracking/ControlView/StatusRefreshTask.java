package cn.com.lorvobex.ntotracking.ControlView;

import java.util.TimerTask;

/**
 * TimerTask, so each run calls startTrackingFetch on the Timer's thread rather than the UI thread.
 */
class StatusRefreshTask extends TimerTask {
    private final NTControlViewActivity activity;

    StatusRefreshTask(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        NTControlViewActivity.startTrackingFetch(activity);
    }
}
