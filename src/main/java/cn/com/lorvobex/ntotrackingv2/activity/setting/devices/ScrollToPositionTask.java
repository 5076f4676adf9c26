/*
 * Runnable that scrolls the choose screen's RecyclerView to a fixed position; scheduleScroll posts
 * it on the list with a 200 ms delay.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

class ScrollToPositionTask implements Runnable {
    final ngDevicesChooseActivity bindActivity;
    final int pos;

    ScrollToPositionTask(ngDevicesChooseActivity activityObj, int position) {
        this.bindActivity = activityObj;
        this.pos = position;
    }

    @Override
    public void run() {
        ngDevicesChooseActivity.getRecyclerView(bindActivity).scrollToPosition(pos);
    }
}
