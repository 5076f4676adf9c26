/*
 * Handles the history screen's title and playback buttons. Back finishes the screen, and the right
 * title button opens the date picker at the current date. The middle control starts or stops
 * playback, and prev and next step through the loaded records.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import cn.com.lorvobex.ntotrackingv2.R;

class HistoryClickListener implements View.OnClickListener {

    final ngHistoryActivity activity;

    HistoryClickListener(ngHistoryActivity ngHistoryActivity) {
        this.activity = ngHistoryActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.titleLeftLayout) {
            this.activity.finish();
        } else if (id == R.id.titleRightLayout) {
            ngHistoryActivity.getDatePicker(this.activity).show(ngHistoryActivity.getDate(this.activity));
        } else if (id == R.id.mapContentControlMiddle && !ngHistoryActivity.isPlaying(this.activity)) {
            // The middle button plays, or pauses while playing.
            ngHistoryActivity.startPlayback(this.activity);
            // The tip layout is shown only when there are records to play.
            if (ngHistoryActivity.getRecords(this.activity).size() > 0) {
                ngHistoryActivity.getTipLayout(this.activity).setVisibility(View.VISIBLE);
            } else {
                ngHistoryActivity.getTipLayout(this.activity).setVisibility(View.GONE);
            }
        } else if (id == R.id.mapContentControlMiddle) {
            // Reached only while playing, because the branch above takes the middle button
            // whenever playback is off.
            ngHistoryActivity.stopPlayback(this.activity);
        } else if (id == R.id.mapContentControlPrev || id == R.id.mapContentControlNext) {
            // stopPlayback is called even when nothing is playing, so stepping always leaves
            // playback off.
            ngHistoryActivity.stopPlayback(this.activity);
            // Prev and next stop and step one record back or on.
            ngHistoryActivity.showRecord(this.activity, ngHistoryActivity.getRecordIndex(this.activity) + (id == R.id.mapContentControlNext ? 1 : -1));
        }
    }
}
