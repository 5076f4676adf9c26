/*
 * Listener for clicks on a whole row of the chooser's device list; it keeps the activity but takes
 * no action when a row is clicked.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	
	final NTChooseViewActivity activity;
	
    DeviceItemClickListener(NTChooseViewActivity activity)
    {
      this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
    }
}
