/*
 * Time-picker callback that stores the picked hour, on a 0 to 23 scale, and the picked minute in
 * NTAlarmsListActivity, then calls refreshTime.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class AlarmsTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final NTAlarmsListActivity activity;
	
	AlarmsTimeSetListener(NTAlarmsListActivity activity) {
		this.activity = activity;
	}


		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			NTAlarmsListActivity.setHour(activity, hour);
			NTAlarmsListActivity.setMinute(activity, minute);
			NTAlarmsListActivity.refreshTime(activity);
			
		}
	
}
