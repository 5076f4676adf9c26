/*
 * Handles the history search click on an NTMapsHistoryActivity. It copies the times shown on the
 * start and end buttons into the activity and clears the selected date, the map overlays and the
 * collected track points. It then hides the playback panel and progress label, posts message 1 to
 * the play handler and resets the fetch state.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class HistoryStartClickListener implements View.OnClickListener {
    final NTMapsHistoryActivity activity;

    HistoryStartClickListener(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NTMapsHistoryActivity.getSearchButton(activity).setEnabled(false);
        activity.showDialog(8);
        if (NTMapsHistoryActivity.getBaiduMap(activity) != null) { NTMapsHistoryActivity.getBaiduMap(activity).clear(); }
        NTMapsHistoryActivity.setStartTime(activity, NTMapsHistoryActivity.getStartTimeButton(activity).getText().toString());
        NTMapsHistoryActivity.setEndTime(activity, NTMapsHistoryActivity.getEndTimeButton(activity).getText().toString());
        NTMapsHistoryActivity.setSelectedDate(activity, "");

        NTMapsHistoryActivity.getTrackPoints(activity).clear();
        NTMapsHistoryActivity.getPlaybackPanel(activity).setVisibility(View.GONE);
        NTMapsHistoryActivity.getProgressLabel(activity).setVisibility(View.GONE);
        NTMapsHistoryActivity.getPlayHandler(activity).sendEmptyMessage(1);
        NTMapsHistoryActivity.getSearchButton(activity).setEnabled(true);
        // StartRecordClickListener treats any fetch state other than 1 as not paused, so the next
        // play after a search starts from index 0.
        NTMapsHistoryActivity.setFetchState(activity, 0);
    }
}
