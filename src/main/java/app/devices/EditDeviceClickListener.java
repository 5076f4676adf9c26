/*
 * Click listener for one row's edit button; it passes the captured row position to the adapter's
 * fragment, which opens the device screen with it.
 */
package app.devices;

import android.view.View;

class EditDeviceClickListener implements View.OnClickListener {

    final DeviceAdapter adapter;
    final int position;

    EditDeviceClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DeviceListFragment.onEditDeviceClick(adapter.owner, position);
    }
}
