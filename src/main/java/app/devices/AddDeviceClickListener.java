/*
 * Click listener for the add button; it asks its fragment to open the device screen with
 * "device_position" set to -1, which marks a new device.
 */
package app.devices;

import android.view.View;

class AddDeviceClickListener implements View.OnClickListener {

    final DeviceListFragment owner;

    AddDeviceClickListener(DeviceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DeviceListFragment.onAddDeviceClick(owner);
    }
}
