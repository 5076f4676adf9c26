/*
 * Click handler that closes the command screen by finishing the NTSettingCommandViewActivity given
 * to its constructor.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class CommandCloseListener implements View.OnClickListener {

    final NTSettingCommandViewActivity activity;

    CommandCloseListener(NTSettingCommandViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
