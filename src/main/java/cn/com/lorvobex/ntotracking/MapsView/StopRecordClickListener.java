/*
 * Pauses history playback. It re-enables the play button, sets fetch state 1 so the next start
 * resumes at the current index, and cancels the timer and its task.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class StopRecordClickListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;
    StopRecordClickListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NTMapsHistoryActivity.getPlayButton(activity).setEnabled(true);
        NTMapsHistoryActivity.setFetchState(activity, 1);
        if ( NTMapsHistoryActivity.getTimerTask(activity) != null ){
            NTMapsHistoryActivity.getTimerTask(activity).cancel();
        }
        if ( NTMapsHistoryActivity.getTimer(activity) != null ) {
            NTMapsHistoryActivity.getTimer(activity).cancel();
        }
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and the
        // next start creates new ones.
        NTMapsHistoryActivity.setTimerTask(activity, null);
        NTMapsHistoryActivity.setTimer(activity, null);
    }
}
