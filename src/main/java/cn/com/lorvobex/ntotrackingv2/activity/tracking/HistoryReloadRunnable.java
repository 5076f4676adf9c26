/*
 * Wraps the history activity's refresh() in a Runnable, doing the same work as
 * HistoryRefreshRunnable.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

class HistoryReloadRunnable implements Runnable {

    final ngHistoryActivity activity;

    HistoryReloadRunnable(ngHistoryActivity ngHistoryActivity) {
        this.activity = ngHistoryActivity;
    }

    @Override
    public void run() {
        this.activity.refresh();
    }
}
