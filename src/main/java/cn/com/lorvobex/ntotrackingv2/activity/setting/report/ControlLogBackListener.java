/*
 * Finishes the control-log report when the back layout is clicked. Clicks on views with any other
 * id do nothing.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.report;

import android.view.View;

import resourceIds.IdRes;

class ControlLogBackListener implements View.OnClickListener {

    final ngReportControlLogActivity activity;

    ControlLogBackListener(ngReportControlLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backLayout) {
            this.activity.finish();
        }
    }
}
