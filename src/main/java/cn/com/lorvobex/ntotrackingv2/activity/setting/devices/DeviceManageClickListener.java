/*
 * Handles the management screen's title bar: back closes the activity, and the next frame opens
 * ngDeviceDetailActivity in its add mode.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.content.Intent;
import android.view.View;

import resourceIds.IdRes;

class DeviceManageClickListener implements View.OnClickListener {
    final ngDevicesManageActivity manageActivity;

    DeviceManageClickListener(ngDevicesManageActivity activityObj) {
        this.manageActivity = activityObj;
    }

    @Override
    public void onClick(View clickedView) {
        int id = clickedView.getId();
        if (id == IdRes.flback) {
            manageActivity.finish();
        } else if (id == IdRes.flnext) {
            // "-1" opens the detail screen for a new device
            Intent intent = new Intent(manageActivity.getApplicationContext(), ngDeviceDetailActivity.class);
            // The extra is a string that the detail screen parses with Integer.parseInt, so it
            // must stay numeric.
            intent.putExtra("device_id", "-1");
            manageActivity.startActivity(intent);
        }
    }
}
