/*
 * Applies a date chosen in the alarm list's picker. It stores year, month and day and the date
 * text on the activity, shows the date under the title, and requests that day's alarms.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import picker.DateCallback;
import resourceIds.StringRes;

class AlarmDateSelectListener implements DateCallback {

    final ngAlarmListActivity activity;

    AlarmDateSelectListener(ngAlarmListActivity ngAlarmListActivity) {
        this.activity = ngAlarmListActivity;
    }

    @Override
    public void onDateSelected(String date) {
        // Keeps the first ten characters of the part before the first space. The picker must
        // therefore give year-month-day joined by hyphens; a shorter part throws, and so does a
        // non-numeric field in the parseInt calls below.
        String dateOnly = date.split(" ")[0].substring(0, 10);
        // Indices 0, 1 and 2 of getDateParts receive year, month and day.
        ngAlarmListActivity.getDateParts(this.activity)[0] = Integer.parseInt(dateOnly.split("-")[0]);
        ngAlarmListActivity.getDateParts(this.activity)[1] = Integer.parseInt(dateOnly.split("-")[1]);
        ngAlarmListActivity.getDateParts(this.activity)[2] = Integer.parseInt(dateOnly.split("-")[2]);
        ngAlarmListActivity.setDate(this.activity, dateOnly);
        ngAlarmListActivity.getTitleView(this.activity).setText(this.activity.getString(StringRes.alarmListTitle) + "\r\n" + ngAlarmListActivity.getDate(this.activity));
        // The request window spans the whole chosen day, from one second past midnight to its last
        // second.
        ngAlarmListActivity.requestAlarmsFor(this.activity, ngAlarmListActivity.getDate(this.activity) + " 00:00:01", ngAlarmListActivity.getDate(this.activity) + " 23:59:59");
    }
}
