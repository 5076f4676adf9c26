/*
 * Message handler that drives the history screen. Message 1 issues an nt_history_get request, 2
 * ends playback, 3 moves the progress display and 4 places a route marker at
 * activity.currentPoint. Other codes are ignored. All state it reads or changes lives on
 * NTMapsHistoryActivity.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.model.LatLng;

class HistoryMessageHandler extends Handler {
	
	final NTMapsHistoryActivity activity;
	
	HistoryMessageHandler(NTMapsHistoryActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
			case 1: {
				// trigger history data request
				if (NTMapsHistoryActivity.getActiveSession(activity) == null) {
					return;
				}

				LoadDeviceHistoryTask ldhtTask = new LoadDeviceHistoryTask(activity);

				String date = (NTMapsHistoryActivity.getSelectedDate(activity) == "")
						? (NTMapsHistoryActivity.getStartDateButton(activity).getText().toString() + " "
						+ NTMapsHistoryActivity.getStartTime(activity))
						: NTMapsHistoryActivity.getSelectedDate(activity);

				// The parts are device id, start, end and a fixed trailing 3, joined by $. The end
				// reuses the start-date button text with the end time, so start and end share that
				// button's date.
				String cfString = NTMapsHistoryActivity.getActiveSession(activity).getDeviceId() + "$" +  date + "$" + NTMapsHistoryActivity.getStartDateButton(activity).getText().toString()
					+ " " + NTMapsHistoryActivity.getEndTime(activity) + "$3";
				ldhtTask. execute(new String[] {"nt_history_get", cfString});

				break;
			}

			case 2: { // playback completed

				NTMapsHistoryActivity.getPlayButton(activity).setEnabled(true);
				NTMapsHistoryActivity.getProgressLabel(activity).setText("100%");
				NTMapsHistoryActivity.getProgressBar(activity).setProgress(100);
				// The task is cancelled before its timer, and both are then cleared, since a
				// cancelled Timer cannot schedule again.
				if (NTMapsHistoryActivity.getTimerTask(activity) != null)
					NTMapsHistoryActivity.getTimerTask(activity).cancel();
				if (NTMapsHistoryActivity.getTimer(activity) != null)
					NTMapsHistoryActivity.getTimer(activity).cancel();

				NTMapsHistoryActivity.setTimerTask(activity, null);
				NTMapsHistoryActivity.setTimer(activity, null);
				break;
			}

			case 3: { // play progress update
				if (NTMapsHistoryActivity.getTrackPoints(activity).size() == 0)
					return;

				// An empty track has already returned, so there is no division by zero.
				// Multiplying first keeps precision: with a 600-pixel panel, index 15 and 60
				// points, the width is 150 and the progress is 25 percent.
				int barWidth = NTMapsHistoryActivity.getPlaybackPanel(activity).getWidth() * NTMapsHistoryActivity.getTrackIndex(activity) /
				NTMapsHistoryActivity.getTrackPoints(activity).size();
				int trackProgress = NTMapsHistoryActivity.getTrackIndex(activity) * 100 / NTMapsHistoryActivity.getTrackPoints(activity).size();
				NTMapsHistoryActivity.getStatusText(activity).setWidth(barWidth);
				NTMapsHistoryActivity.getStatusText(activity).setLeft(0);
				NTMapsHistoryActivity.getProgressLabel(activity).layout(barWidth, 0, 0, 0);
				NTMapsHistoryActivity.getProgressLabel(activity).postInvalidate();
				NTMapsHistoryActivity.getProgressLabel(activity).setText(trackProgress + "%");
				NTMapsHistoryActivity.getProgressBar(activity).setProgress(trackProgress);
				break;
			}

			case 4: {
				LatLng point = new LatLng(activity.currentPoint.getLatitude(), activity.currentPoint.getLongitude());

				// The label joins speed and direction, so speed 40 and direction 90 give "S:40
				// D:90".
				NTMapsHistoryActivity.invokeUpdateRouteMarker(activity, point,
						activity.currentPoint.getLocationTime(), "S:" + activity.currentPoint.getSpeed() + " D:" + activity.currentPoint.getDirection());

				break;
			}
        }
    }

	
}
