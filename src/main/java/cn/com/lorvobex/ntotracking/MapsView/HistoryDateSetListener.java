/*
 * Date-picker callback for the history screen that stores year, month and day in
 * NTMapsHistoryActivity, then calls invokeUpdateDateText.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final NTMapsHistoryActivity activity;
	
	HistoryDateSetListener(NTMapsHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		NTMapsHistoryActivity.setYear(activity, year);
		// DatePicker gives a zero-based month, so December is stored as 11.
		NTMapsHistoryActivity.setMonth(activity, month);
		NTMapsHistoryActivity.setDay(activity, day);
		NTMapsHistoryActivity.invokeUpdateDateText(activity);
	}

}
