/*
 * Requests tracking data for the fragment each time its Timer fires, on that Timer's background
 * thread.
 */
package app.control;

import java.util.TimerTask;

/**
 * Timer task that requests tracking data.
 */
class RefreshTimerTask extends TimerTask {
    final ControlFragment owner;

    RefreshTimerTask(ControlFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        ControlFragment.requestTracking(owner);
    }
}
