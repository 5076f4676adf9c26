/*
 * Reloads the history screen for a chosen day. It clears the records, resets the index and poll
 * count, hides the tip, and sets start and end times spanning the day. It then shows a loading
 * dialog and schedules message 1000 on the main handler 200 ms later.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import java.util.ArrayList;

import picker.DateCallback;
import resourceIds.StringRes;

class HistoryDateSelectListener implements DateCallback {

    final ngHistoryActivity activity;

    HistoryDateSelectListener(ngHistoryActivity ngHistoryActivity) {
        this.activity = ngHistoryActivity;
    }

    @Override
    public void onDateSelected(String date) {
        // Same parsing as the alarm list: the first ten characters before a space must be
        // year-month-day separated by hyphens.
        String dateOnly = date.split(" ")[0].substring(0, 10);
        ngHistoryActivity.getDateParts(this.activity)[0] = Integer.parseInt(dateOnly.split("-")[0]);
        ngHistoryActivity.getDateParts(this.activity)[1] = Integer.parseInt(dateOnly.split("-")[1]);
        ngHistoryActivity.getDateParts(this.activity)[2] = Integer.parseInt(dateOnly.split("-")[2]);
        ngHistoryActivity.setRecords(this.activity, new ArrayList());
        ngHistoryActivity.setDate(this.activity, dateOnly);
        ngHistoryActivity.getTipLayout(this.activity).setVisibility(View.GONE);
        ngHistoryActivity.setRecordIndex(this.activity, 0);
        ngHistoryActivity.setPollCount(this.activity, 0);
        ngHistoryActivity.setStartTime(this.activity, ngHistoryActivity.getDate(this.activity) + " 00:00:01");
        ngHistoryActivity.setEndTime(this.activity, ngHistoryActivity.getDate(this.activity) + " 23:59:59");
        // The poll count was just reset, so the dialog text ends with 0.
        this.activity.showDialog(this.activity.getString(StringRes.loadingHistory) + ngHistoryActivity.getPollCount(this.activity));
        this.activity.mainHandler.sendEmptyMessageDelayed(1000, 200);
    }
}
