/*
 * Scrolls the device list towards the selected row, aiming five rows past it when enough rows
 * follow the selection.
 */
package app.devices;

class ScrollToNextRunnable implements Runnable {

    final DeviceListFragment owner;

    ScrollToNextRunnable(DeviceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: with 20 devices, selection 3 passes (3 <= 12) and scrolls to 8, while selection
        // 15 fails and scrolls to 15 itself.
        if (DeviceListFragment.getSelectedIndex(owner) <= DeviceListFragment.getDevices(owner).size() - 8) {
            DeviceListFragment.getDeviceListView(owner).smoothScrollToPosition(DeviceListFragment.getSelectedIndex(owner) + 5);
        } else {
            DeviceListFragment.getDeviceListView(owner).smoothScrollToPosition(DeviceListFragment.getSelectedIndex(owner) + 0);
        }
    }
}
