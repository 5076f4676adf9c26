/*
 * Select-button listener for one row; it logs the position and has the activity select the device
 * at that position, enabling it alone.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.util.Log;
import android.view.View;

class SelectDeviceClickListener implements View.OnClickListener {
	
	final DeviceListAdapter adapter;
	final int position;
	
	SelectDeviceClickListener(DeviceListAdapter adapter, int position)
    {
      this.adapter = adapter;
      this.position = position;
    }

    public void onClick(View view)
    {
      Log.i("", " > " + position);
      NTChooseViewActivity.selectDeviceAt(adapter.activity, position);
    }
}
