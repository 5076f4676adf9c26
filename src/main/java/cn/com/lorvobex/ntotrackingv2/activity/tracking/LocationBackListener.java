package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.view.View;

import resourceIds.IdRes;

/**
 * Finishes the location screen. It reacts only to backLayout clicks.
 */
class LocationBackListener implements View.OnClickListener {

    final ngLocationActivity activity;

    LocationBackListener(ngLocationActivity ngLocationActivity) {
        this.activity = ngLocationActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.backLayout) {
            this.activity.finish();
        }
    }
}
