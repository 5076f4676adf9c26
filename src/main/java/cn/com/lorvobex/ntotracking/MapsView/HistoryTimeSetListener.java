/*
 * Time-picker callback that stores the picked hour, from 0 to 23, and the picked minute in
 * NTMapsHistoryActivity, then calls invokeUpdateTimeText.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class HistoryTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final NTMapsHistoryActivity activity;
	
	HistoryTimeSetListener(NTMapsHistoryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		NTMapsHistoryActivity.setHour(activity, hour);
		NTMapsHistoryActivity.setMinute(activity, minute);
		NTMapsHistoryActivity.invokeUpdateTimeText(activity);
	}
	
}
