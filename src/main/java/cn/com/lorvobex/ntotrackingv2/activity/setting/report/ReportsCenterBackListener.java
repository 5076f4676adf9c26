/*
 * Finishes the reports centre only when the back layout is clicked. The hidden right layout shares
 * this listener but has no effect.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.report;

import android.view.View;

import resourceIds.IdRes;

class ReportsCenterBackListener implements View.OnClickListener {

    final ngReportsCenterActivity activity;

    ReportsCenterBackListener(ngReportsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backLayout) {
            this.activity.finish();
        }
    }
}
