/*
 * Dialog click handler tied to the control screen; it ignores which dialog or button fired it.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.content.DialogInterface;

/**
 * Positive button of the exit dialog: ends the app, like the main screen's exit dialog.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final NTControlViewActivity activity;

    ExitConfirmListener(NTControlViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ends the process with exit status 0, so activities are not finished through their normal
        // lifecycle.
        System.exit(0);
    }
}
