/*
 * Click handler that asks NTAlarmsListActivity to reload its alarm list through refreshRange.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class AlarmsActionListener implements View.OnClickListener {

	final NTAlarmsListActivity activity;

	AlarmsActionListener(NTAlarmsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NTAlarmsListActivity.refreshRange(activity);
	}

}
