/*
 * Answers the settings screen's exit confirmation by ending the process with status zero, whatever
 * button was pressed.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final private NTSettingViewActivity activity;

    ExitDialogListener(NTSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
