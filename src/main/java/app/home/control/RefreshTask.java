/*
 * Runs the fragment's device view refresh; onResume posts it one second after resuming.
 */
package app.home.control;

class RefreshTask implements Runnable {

    final ControlFragment fragment;

    RefreshTask(ControlFragment controlFragment) {
        fragment = controlFragment;
    }

    @Override
    public void run() {
        ControlFragment.triggerDeviceRefresh(fragment);
    }
}
