/*
 * Finishes the alarm detail screen when the back layout is clicked. The right layout shares this
 * listener but is ignored.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import resourceIds.IdRes;

class AlarmDetailBackListener implements View.OnClickListener {

    final ngAlarmDetailActivity activity;

    AlarmDetailBackListener(ngAlarmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backLayout) {
            this.activity.finish();
        }
    }
}
