/*
 * Click handler that sets the static pickerTarget to 3 before opening dialog 3, so any code
 * reading pickerTarget sees it already set.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class AlarmsDialogThreeListener implements View.OnClickListener {
	
	final NTAlarmsListActivity activity;
	
	AlarmsDialogThreeListener(NTAlarmsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NTAlarmsListActivity.pickerTarget = 3;
		activity.showDialog(3);
	}

}
