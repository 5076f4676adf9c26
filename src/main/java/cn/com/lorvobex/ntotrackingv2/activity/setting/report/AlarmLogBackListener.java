/*
 * Click handler for the alarm-log report that finishes the activity only for the back layout; any
 * other view, the right layout included, is ignored.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.report;

import android.view.View;

import resourceIds.IdRes;

class AlarmLogBackListener implements View.OnClickListener {

    final ngReportAlarmLogActivity activity;

    AlarmLogBackListener(ngReportAlarmLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backLayout) {
            this.activity.finish();
        }
    }
}
