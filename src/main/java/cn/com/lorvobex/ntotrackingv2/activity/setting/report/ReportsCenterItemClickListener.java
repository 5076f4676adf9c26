/*
 * Opens a report screen for the tapped grid position. Positions 0, 2 and 3 start the alarm-log
 * activity, 1 starts the miles-count activity, and 4 or any higher position starts the control-log
 * activity.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.report;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReportsCenterItemClickListener implements AdapterView.OnItemClickListener {

    final ngReportsCenterActivity activity;

    ReportsCenterItemClickListener(ngReportsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent;
        // Positions follow the order of the five labels built in
        // ngReportsCenterActivity.initAdapter.
        if (i == 0) {
            intent = new Intent(this.activity, ngReportAlarmLogActivity.class);
        } else if (i == 1) {
            intent = new Intent(this.activity, ngReportMilesCountActivity.class);
        } else if (i == 2) {
            intent = new Intent(this.activity, ngReportAlarmLogActivity.class);
        } else if (i == 3) {
            intent = new Intent(this.activity, ngReportAlarmLogActivity.class);
        } else if (i == 4) {
            intent = new Intent(this.activity, ngReportControlLogActivity.class);
        } else {
            intent = new Intent(this.activity, ngReportControlLogActivity.class);
        }
        // The reports centre is not finished here, so it stays under the opened report.
        this.activity.startActivity(intent);
    }
}
