/*
 * Handles the choose screen's title bar: the back frame and the next frame both close the
 * activity, and clicks on any other view are ignored.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.View;

import resourceIds.IdRes;

class DeviceChooseClickListener implements View.OnClickListener {
    final ngDevicesChooseActivity bindActivity;

    DeviceChooseClickListener(ngDevicesChooseActivity activityObj) {
        this.bindActivity = activityObj;
    }

    @Override
    public void onClick(View clickedView) {
        int id = clickedView.getId();
        if (id == IdRes.flback) {
            bindActivity.finish();
        } else if (id == IdRes.flnext) {
            bindActivity.finish();
        }
    }
}
