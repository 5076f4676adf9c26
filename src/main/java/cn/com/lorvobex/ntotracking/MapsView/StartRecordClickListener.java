/*
 * Starts or resumes history playback. Unless playback is paused (fetch state 1), the track index
 * restarts at 0. A shared timer then runs a HistoryTimerTask after 10 ms and every 300 ms after
 * that.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

import java.util.Timer;

class StartRecordClickListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;
    StartRecordClickListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // state 1 means paused: resuming keeps the current position
        if (NTMapsHistoryActivity.getFetchState(activity) != 1 ) {
            NTMapsHistoryActivity.setTrackIndex(activity, 0);
        }
        NTMapsHistoryActivity.setFetchState(activity, 0);
        // The play button stays disabled until a stop, so the same task cannot be scheduled twice,
        // which Timer rejects.
        NTMapsHistoryActivity.getPlayButton(activity).setEnabled(false);

        if (NTMapsHistoryActivity.getTimer(activity) == null) {
            NTMapsHistoryActivity.setTimer(activity, new Timer());
        }
        if (NTMapsHistoryActivity.getTimerTask(activity) == null) {
            NTMapsHistoryActivity.setTimerTask(activity, new HistoryTimerTask(this));
        }
        // Each tick increments the index first, so a fresh start plays index 1 on the first tick.
        NTMapsHistoryActivity.getTimer(activity).schedule(NTMapsHistoryActivity.getTimerTask(activity),10L, 300L);
    }
}
