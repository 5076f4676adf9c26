/*
 * Timer tick that starts a track poll for the selected device and may post an alarm request. It
 * does nothing when no device is selected or while a previous load still holds the fragment's
 * paused flag. Each started poll posts message 6 to the UI handler when the selected index is not
 * negative, which starts an AlarmsLoadTask. It then advances that index.
 */
package app.map;

import java.util.TimerTask;

class TrackingTimerTask extends TimerTask {
	final MapFragment fragment;

    TrackingTimerTask(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void run() {
        if (fragment.selectedDeviceId.length() > 0) {
            if (!MapFragment.isPaused(fragment)) {
                TrackDataLoadTask loadTask = new TrackDataLoadTask(fragment);
                // Body is deviceId$0^city$city$userId, e.g. "12$0^G01$G01$alice".
                loadTask.execute(new String[]{"nt_tracking_get", fragment.selectedDeviceId + "$0^" + MapFragment.getAppShare(fragment).getCity() + "$" + MapFragment.getAppShare(fragment).getCity() + "$" + MapFragment.getAppShare(fragment).getUserId()});

                if (MapFragment.getSelectedIndex(fragment) >= 0) {
                    MapFragment.getUiHandler(fragment).sendEmptyMessage(6);
                }

                // Counter cycles through 0..2
                MapFragment.setSelectedIndex(fragment, MapFragment.getSelectedIndex(fragment) + 1);
                // For example, index 2 becomes 3 here and wraps back to 0.
                if (MapFragment.getSelectedIndex(fragment) >= 3) {
                    MapFragment.setSelectedIndex(fragment, 0);
                }
            }
        }
    }
}
