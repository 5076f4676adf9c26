/*
 * Click listener for one row's select button; it keeps the row position it was built with and asks
 * the adapter's owning fragment to select that device.
 */
package app.devices;

import android.util.Log;
import android.view.View;

class SelectDeviceClickListener implements View.OnClickListener {

    final DeviceAdapter adapter;
    final int position;

    SelectDeviceClickListener(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.i("", " > " + position);
        DeviceListFragment.onDeviceSelected(adapter.owner, position);
    }
}
