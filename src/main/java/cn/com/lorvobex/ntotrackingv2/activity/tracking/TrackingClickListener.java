/*
 * Title and list clicks for the tracking screen. Back finishes the activity, the right layout is
 * matched but does nothing, and the hide-list button hides the list layout.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import resourceIds.IdRes;

class TrackingClickListener implements View.OnClickListener {

    final ngTrackingActivity activity;

    TrackingClickListener(ngTrackingActivity ngTrackingActivity) {
        this.activity = ngTrackingActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.backLayout) {
            this.activity.finish();
        } else if (id == IdRes.rightLayout) {
        } else if (id == IdRes.hideListButton) {
            ngTrackingActivity.hideListLayoutOf(this.activity);
        }
    }
}
