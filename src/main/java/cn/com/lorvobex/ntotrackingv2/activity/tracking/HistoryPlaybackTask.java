package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import java.util.TimerTask;


/**
 * Advances history playback by one record per timer run.
 */
class HistoryPlaybackTask extends TimerTask {

    final ngHistoryActivity activity;

    HistoryPlaybackTask(ngHistoryActivity ngHistoryActivity) {
        this.activity = ngHistoryActivity;
    }

    @Override
    public void run() {
        // The index is advanced before use. With 3 records, runs move to 1 and 2, then 3 stops
        // playback and rewinds to 0.
        ngHistoryActivity.setRecordIndex(this.activity, ngHistoryActivity.getRecordIndex(this.activity) + 1);
        if (ngHistoryActivity.getRecordIndex(this.activity) >= ngHistoryActivity.getRecords(this.activity).size()) {
            ngHistoryActivity.stopPlayback(this.activity);
            ngHistoryActivity.setRecordIndex(this.activity, 0);
            return;
        }
        // The track fragment may be null; the index still advances.
        if (ngHistoryActivity.getTrackFragment(this.activity) != null) {
            ngHistoryActivity.getTrackFragment(this.activity).moveToPoint(ngHistoryActivity.getRecordIndex(this.activity));
        }
        // Failures while showing the current record are ignored
        try {
            // The timer runs off the main thread; the record's time and speed are shown on it.
            final int index = ngHistoryActivity.getRecordIndex(this.activity);
            this.activity.runOnUiThread(() -> ngHistoryActivity.showRecord(this.activity, index));
        }catch (Exception exception) {

        }
    }
}
