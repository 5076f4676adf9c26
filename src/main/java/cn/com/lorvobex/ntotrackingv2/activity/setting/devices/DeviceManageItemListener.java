package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.content.Intent;

import app.model.ItemConfig;

class DeviceManageItemListener implements DeviceSelectListener {
    final ngDevicesManageActivity manageActivity;

    DeviceManageItemListener(ngDevicesManageActivity activityObj) {
        this.manageActivity = activityObj;
    }

    @Override
    public void onDeviceSelected(int pos) {
        // Acts only on a position inside the shown list (-1 for a row being removed is not).
        if (ngDevicesManageActivity.getShownDevices(manageActivity).size() > 0 && ngDevicesManageActivity.getShownDevices(manageActivity).size() > pos && pos >= 0) {
            ItemConfig device = (ItemConfig) ngDevicesManageActivity.getShownDevices(manageActivity).get(pos);
            // A device id of 0 or below opens nothing, as the detail screen would treat it as a new
            // device.
            if (device.getDeviceId() <= 0) {
                return;
            }
            Intent intent = new Intent(manageActivity.getApplicationContext(), ngDeviceDetailActivity.class);
            // Passed as a string. The detail screen parses it with Integer.parseInt, so it must
            // stay numeric.
            intent.putExtra("device_id", "" + device.getDeviceId());
            manageActivity.startActivity(intent);
        }
    }
}
