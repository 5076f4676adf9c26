/*
 * Date-picker callback that copies the picked year, month and day into NTAlarmsListActivity, then
 * calls refreshDate.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AlarmsDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final NTAlarmsListActivity activity;
	
	AlarmsDateSetListener(NTAlarmsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		NTAlarmsListActivity.setYear(activity, year);
		// DatePicker delivers a zero-based month, so January is stored as 0.
		NTAlarmsListActivity.setMonth(activity, month);
		NTAlarmsListActivity.setDay(activity, day);
		NTAlarmsListActivity.refreshDate(activity);
	}

}
