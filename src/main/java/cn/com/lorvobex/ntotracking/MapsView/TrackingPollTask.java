/*
 * Timer task that, on each run, starts a tracking request for activity.deviceId and steps a poll
 * counter that cycles 0, 1, 2. Nothing happens while deviceId is empty or the activity is paused.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import java.util.TimerTask;

class TrackingPollTask extends TimerTask {
	
	final NTMapsViewActivity activity;
	
	TrackingPollTask (NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.deviceId.length() > 0 && !NTMapsViewActivity.isPaused(activity)) {
			LoadTrackDataTask ldTask = new LoadTrackDataTask(activity);
			// With deviceId 12, city G01 and user alice, the string is "12$0^G01$G01$alice".
			String cfString = activity.deviceId + "$0^" + NTMapsViewActivity.getAppShare(activity).getCity() + "$" +
				NTMapsViewActivity.getAppShare(activity).getCity() + "$" + NTMapsViewActivity.getAppShare(activity).getUserId();
			ldTask.execute(new String[] { "nt_tracking_get", cfString });
			
	        // With a count of 2, message 6 is sent, the count becomes 3 and is then reset to 0. A
	        // non-negative count therefore sends 6 on every run.
	        if (NTMapsViewActivity.getPollCount(activity) >= 0)
				NTMapsViewActivity.getUiHandler(activity).sendEmptyMessage(6);
	        
	        NTMapsViewActivity.setPollCount(activity, NTMapsViewActivity.getPollCount(activity) + 1);
        
	        if (NTMapsViewActivity.getPollCount(activity) >= 3) {
	        	NTMapsViewActivity.setPollCount(activity, 0);
	        }	        
		} 
	}

}
