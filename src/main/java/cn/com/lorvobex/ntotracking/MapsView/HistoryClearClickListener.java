/*
 * Click handler for the history screen. It sets the activity's fetch state to 2, re-enables its
 * play button, then cancels and discards the screen's timer task and timer, all through the
 * activity's static accessors.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class HistoryClearClickListener implements View.OnClickListener {
	
	final NTMapsHistoryActivity activity;
	
	HistoryClearClickListener(NTMapsHistoryActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
  		// Besides setting the fetch state and re-enabling the play button, this stops the
  		// timer.
  		NTMapsHistoryActivity.setFetchState(activity, 2);
  		NTMapsHistoryActivity.getPlayButton(activity).setEnabled(true);
  		/* Stop Timer */
        if (NTMapsHistoryActivity.getTimerTask(activity) != null){
        	NTMapsHistoryActivity.getTimerTask(activity).cancel();
        }
        if (NTMapsHistoryActivity.getTimer(activity) != null) {
        	NTMapsHistoryActivity.getTimer(activity).cancel();
        }
        // A cancelled java.util.Timer or TimerTask cannot be scheduled again, so both references
        // are cleared rather than kept.
        NTMapsHistoryActivity.setTimerTask(activity, null);
        NTMapsHistoryActivity.setTimer(activity, null);
	}
}
