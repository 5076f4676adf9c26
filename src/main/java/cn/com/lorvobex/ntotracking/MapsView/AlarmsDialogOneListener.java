/*
 * Click handler that opens dialog 1 of NTAlarmsListActivity; unlike the other two dialog listeners
 * it leaves pickerTarget as it was.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class AlarmsDialogOneListener implements View.OnClickListener {
	
	final NTAlarmsListActivity activity;
	
	AlarmsDialogOneListener(NTAlarmsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}

}
