/*
 * Click handler that opens the location dialog for the first entry of the activity's alarm list;
 * with an empty list the click does nothing.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class MapsViewFirstRecordListener implements View.OnClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewFirstRecordListener(NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (NTMapsViewActivity.getAlarmList(activity).size() > 0) {
			NTMapsViewActivity.showLocationDialogOf(activity, NTMapsViewActivity.getAlarmList(activity).get(0));
		}
	}

}
