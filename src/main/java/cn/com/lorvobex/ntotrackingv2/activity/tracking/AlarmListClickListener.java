/*
 * Title-bar clicks for the alarm list: the left layout finishes the screen, and the right one
 * opens the date picker preset to the date currently shown.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import cn.com.lorvobex.ntotrackingv2.R;

class AlarmListClickListener implements View.OnClickListener {

    final ngAlarmListActivity activity;

    AlarmListClickListener(ngAlarmListActivity ngAlarmListActivity) {
        this.activity = ngAlarmListActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.titleLeftLayout) {
            this.activity.finish();
        } else if (id == R.id.titleRightLayout) {
            ngAlarmListActivity.getDatePicker(this.activity).show(ngAlarmListActivity.getDate(this.activity));
        }
    }
}
