/*
 * Dialog click handler that sends an alarm-processing request for one stored LocationRecord. It
 * joins the record's fields and the channel with $ and hands the result, with the action name
 * nt_alarm_process, to an AlarmProcessTask.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.content.DialogInterface;

import app.model.LocationRecord;

class AlarmProcessListener implements DialogInterface.OnClickListener {
	
	final NTMapsViewActivity activity;
	final LocationRecord alarm;
	
	AlarmProcessListener (NTMapsViewActivity activity, LocationRecord alarm) {
		this.activity = activity;
		this.alarm = alarm;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// A new task is made for each click, since an AsyncTask instance can be executed only
		// once.
		AlarmProcessTask ldTask = new AlarmProcessTask(activity);
		// Fields are joined as status$name$address$channel. A value containing '$' would shift
		// every later field.
		String cfString = alarm.getDeviceId() + "$" + alarm.getAlarmTime() + "$"
				+ alarm.getAlarmType() + "$" + NTMapsViewActivity.getAppShare(activity).getChannel();
		ldTask.execute(new String[] { "nt_alarm_process", cfString });		        				        							
	}
}
