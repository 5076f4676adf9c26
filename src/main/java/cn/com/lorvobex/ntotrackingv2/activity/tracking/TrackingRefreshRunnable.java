/*
 * Runnable for the tracking screen that first updates the device information and then shows the
 * list layout.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

class TrackingRefreshRunnable implements Runnable {

    final ngTrackingActivity activity;

    TrackingRefreshRunnable(ngTrackingActivity ngTrackingActivity) {
        this.activity = ngTrackingActivity;
    }

    @Override
    public void run() {
        ngTrackingActivity.updateDeviceInfoOf(this.activity);
        ngTrackingActivity.showListLayoutOf(this.activity);
    }
}
