/*
 * Starts an update check: it launches a SettingWorkerThread with this listener, then posts message
 * 2 to the activity's handler one second later.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class UpdateCheckClickListener implements View.OnClickListener {

    final NTSettingUpdateViewActivity activity;

    UpdateCheckClickListener(NTSettingUpdateViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SettingWorkerThread(this).start();

        NTSettingUpdateViewActivity.getHandler(activity).sendEmptyMessageDelayed(2,1000);
    }

}
