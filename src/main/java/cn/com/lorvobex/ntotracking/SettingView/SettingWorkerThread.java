/*
 * A thread that holds its owning UpdateCheckClickListener; run only calls Thread.run, which does
 * nothing when no Runnable was given.
 */
package cn.com.lorvobex.ntotracking.SettingView;

class SettingWorkerThread extends Thread {
    final UpdateCheckClickListener owner;

    SettingWorkerThread(UpdateCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
    }
}
