/*
 * Playback tick for history replay, run on the Timer's thread: adds one to the activity's track
 * index, then calls invokePlayNextPoint.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import java.util.TimerTask;

class HistoryTimerTask extends TimerTask {
    final StartRecordClickListener host;
    HistoryTimerTask(StartRecordClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        NTMapsHistoryActivity activity = host.activity;
        NTMapsHistoryActivity.setTrackIndex(activity, NTMapsHistoryActivity.getTrackIndex(activity) + 1);
        NTMapsHistoryActivity.invokePlayNextPoint(host.activity);
    }
}
