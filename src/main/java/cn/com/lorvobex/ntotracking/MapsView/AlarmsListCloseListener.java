/*
 * Click handler for the alarms list screen that closes it by finishing the activity it was
 * constructed with.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class AlarmsListCloseListener implements View.OnClickListener {
	
	final NTAlarmsListActivity activity;
	
	AlarmsListCloseListener(NTAlarmsListActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
  		activity.finish();
	}
}
