/*
 * Takes the date chosen in the log screen's picker. It stores its year, month and day in the
 * activity's shared dateParts array, and its yyyy-MM-dd text as the selected date. Then it puts
 * that text in the two-line title and asks the server for that whole day's command logs.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import picker.DateCallback;

import resourceIds.StringRes;

class DateSelectListener implements DateCallback {
    DateSelectListener(ngControlLoginfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        // Keeps the text before the first space and cuts it to ten characters, so a "yyyy-MM-dd
        // HH:mm" value gives "yyyy-MM-dd". Text shorter than ten characters throws here.
        String dateOnly = date.split(" ")[0].substring(0, 10);
        // Indexes 0, 1 and 2 hold year, month and day as numbers, parsed from the dash-separated
        // parts.
        ngControlLoginfoActivity.getDateParts(activity)[0] = Integer.parseInt(dateOnly.split("-")[0]);
        ngControlLoginfoActivity.getDateParts(activity)[1] = Integer.parseInt(dateOnly.split("-")[1]);
        ngControlLoginfoActivity.getDateParts(activity)[2] = Integer.parseInt(dateOnly.split("-")[2]);
        ngControlLoginfoActivity.setSelectedDate(activity, dateOnly);
        ngControlLoginfoActivity.getTitleView(activity).setText(activity.getString(StringRes.control_log_title) + "\r\n"
                + ngControlLoginfoActivity.getSelectedDate(activity));
        // The day's range runs from 00:00:01 to 23:59:59, the same bounds onInit uses for today.
        ngControlLoginfoActivity.requestLogs(activity, ngControlLoginfoActivity.getSelectedDate(activity) + " 00:00:01",
                ngControlLoginfoActivity.getSelectedDate(activity) + " 23:59:59");
    }

    private final ngControlLoginfoActivity activity;
}
