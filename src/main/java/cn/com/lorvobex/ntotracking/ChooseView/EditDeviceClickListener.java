/*
 * Edit-button listener for one row; it holds the adapter and the row position and opens the device
 * form for that position through the adapter's activity.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.view.View;

class EditDeviceClickListener implements View.OnClickListener {
	
	final DeviceListAdapter adapter;
	final int position;
	
	EditDeviceClickListener(DeviceListAdapter adapter, int position)
    {
      this.adapter = adapter;
      this.position = position;
    }

    public void onClick(View view)
    {
      NTChooseViewActivity.openEditDevice(adapter.activity, position);
    }
}
