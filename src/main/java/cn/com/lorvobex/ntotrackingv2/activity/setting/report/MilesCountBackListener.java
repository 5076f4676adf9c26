/*
 * Click handler for the miles-count report: a click on the back layout finishes the activity, and
 * every other view id is ignored.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.report;

import android.view.View;

import resourceIds.IdRes;

class MilesCountBackListener implements View.OnClickListener {

    final ngReportMilesCountActivity activity;

    MilesCountBackListener(ngReportMilesCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backLayout) {
            this.activity.finish();
        }
    }
}
