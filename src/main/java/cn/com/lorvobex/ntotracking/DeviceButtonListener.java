/*
 * Handles the click on one row's button in the device list by passing that row's position to
 * MainActivity.handleOption, together with the adapter's activity.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class DeviceButtonListener implements View.OnClickListener{

	final private DeviceListAdapter adapter;
	final private int position;

	DeviceButtonListener(DeviceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {		

		MainActivity.handleOption(adapter.activity, position);
	}
}
