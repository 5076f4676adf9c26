/*
 * Add-button listener that keeps the chooser activity and, on every click, opens the device form
 * for a new device.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.view.View;

class AddDeviceClickListener implements View.OnClickListener {
	
	final NTChooseViewActivity activity;
	
    AddDeviceClickListener(NTChooseViewActivity activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      NTChooseViewActivity.openAddDevice(this.activity);
    }
}
