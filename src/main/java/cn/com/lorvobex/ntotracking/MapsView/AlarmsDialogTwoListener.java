/*
 * Click handler that sets the static pickerTarget to 2 before opening dialog 2 of
 * NTAlarmsListActivity.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class AlarmsDialogTwoListener implements View.OnClickListener {
	
	final NTAlarmsListActivity activity;
	
	AlarmsDialogTwoListener(NTAlarmsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NTAlarmsListActivity.pickerTarget = 2;
		activity.showDialog(2);
	}

}
