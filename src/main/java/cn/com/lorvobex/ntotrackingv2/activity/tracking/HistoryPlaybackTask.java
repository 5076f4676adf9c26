package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import java.util.TimerTask;

import resourceIds.StringRes;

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
        // polling and rewinds to 0.
        ngHistoryActivity.setPageIndex(this.activity, ngHistoryActivity.getPageIndex(this.activity) + 1);
        if (ngHistoryActivity.getPageIndex(this.activity) >= ngHistoryActivity.getRecords(this.activity).size()) {
            ngHistoryActivity.stopPolling(this.activity);
            ngHistoryActivity.setPageIndex(this.activity, 0);
            return;
        }
        // The track fragment may be null; the index still advances.
        if (ngHistoryActivity.getTrackFragment(this.activity) != null) {
            ngHistoryActivity.getTrackFragment(this.activity).moveToPoint(ngHistoryActivity.getPageIndex(this.activity));
        }
        // Failures while showing the current record are ignored
        try {
            android.support.v4.media.f_2.a(ngHistoryActivity.getRecords(this.activity).get(ngHistoryActivity.getPageIndex(this.activity)));
            ngHistoryActivity.getCountView(this.activity);
            new StringBuilder().append(this.activity.getString(StringRes.playbackLabel)).append(" ");
            throw null;
        }catch (Exception exception) {

        }catch (Throwable th) {
            // Errors that are not Exceptions still propagate.
            throw th;
        }
    }
}
