package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import picker.DateCallback;
import resourceIds.StringRes;

class AlarmDateSelectListener implements DateCallback {

    final ngAlarmListActivity activity;

    AlarmDateSelectListener(ngAlarmListActivity ngAlarmListActivity) {
        this.activity = ngAlarmListActivity;
    }

    @Override
    public void onDateSelected(String str) {
        // Keeps the first 10 characters before any space, in year-month-day form. Shorter input
        // throws, and non-numeric parts fail parseInt.
        String substring = str.split(" ")[0].substring(0, 10);
        // Indices 0, 1 and 2 of getColorPalette receive year, month and day.
        ngAlarmListActivity.getColorPalette(this.activity)[0] = Integer.parseInt(substring.split("-")[0]);
        int[] iArr = ngAlarmListActivity.getColorPalette(this.activity);
        iArr[1] = Integer.parseInt(substring.split("-")[1]);
        iArr = ngAlarmListActivity.getColorPalette(this.activity);
        iArr[2] = Integer.parseInt(substring.split("-")[2]);
        // Set before the title and the request below, which both read it back.
        ngAlarmListActivity.setDate(this.activity, substring);
        ngAlarmListActivity.getTitleView(this.activity).setText(new StringBuilder().append(this.activity.getString(StringRes.alarmListTitle)).append("\r\n").append(ngAlarmListActivity.getDate(this.activity)).toString());
        // Requests alarms from 00:00:01 to 23:59:59 of the chosen day.
        ngAlarmListActivity.requestAlarmsFor(this.activity, new StringBuilder().append(ngAlarmListActivity.getDate(this.activity)).append(" 00:00:01").toString(), new StringBuilder().append(ngAlarmListActivity.getDate(this.activity)).append(" 23:59:59").toString());
    }
}
