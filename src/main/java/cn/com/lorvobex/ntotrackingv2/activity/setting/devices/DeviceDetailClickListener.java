/*
 * Handles the detail screen's title bar: back closes the activity, while the next frame flips
 * AppShare's sound flag and then redraws the toggle icon so it matches the new value.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.View;

import cn.com.lorvobex.AppShare;
import resourceIds.IdRes;

class DeviceDetailClickListener implements View.OnClickListener {
    final ngDeviceDetailActivity detailActivity;

    DeviceDetailClickListener(ngDeviceDetailActivity activityObj) {
        this.detailActivity = activityObj;
    }

    @Override
    public void onClick(View clickedView) {
        int id = clickedView.getId();
        if (id == IdRes.flback) {
            detailActivity.finish();
        } else if (id == IdRes.flnext) {
            AppShare.getInstance().setSoundEnabled(!AppShare.getInstance().isSoundEnabled());
            ngDeviceDetailActivity.refreshIcon(detailActivity);
        }
    }
}
