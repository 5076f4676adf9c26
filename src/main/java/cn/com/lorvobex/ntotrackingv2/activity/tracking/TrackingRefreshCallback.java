/*
 * Map listener for the tracking screen that shows the list layout on every refresh, whatever int
 * it receives.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import app.mapview.MapListener;

class TrackingRefreshCallback implements MapListener {

    final ngTrackingActivity activity;

    TrackingRefreshCallback(ngTrackingActivity ngTrackingActivity) {
        this.activity = ngTrackingActivity;
    }

    @Override
    public void onRefresh(int i) {
        ngTrackingActivity.showListLayoutOf(this.activity);
    }
}
