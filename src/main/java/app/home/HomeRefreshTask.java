/*
 * Runnable that, when run, refreshes the owning fragment's device views; it is used for the
 * delayed refresh after resume.
 */
package app.home;

class HomeRefreshTask implements Runnable {
    final HomeFragment owner;
    HomeRefreshTask(HomeFragment owner) { this.owner = owner; }

    @Override
    public void run() {
        HomeFragment.callUpdateDeviceInfo(owner);
    }
}
