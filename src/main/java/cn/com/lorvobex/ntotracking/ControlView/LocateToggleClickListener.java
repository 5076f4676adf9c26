/*
 * Click handler for the locate toggle. After a rapid-click guard and three checks, it disables
 * both bottom buttons and posts message 1 or 2 to the screen's handler.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.view.View;

import app.map.RapidClickGuard;

class LocateToggleClickListener implements android.view.View.OnClickListener {
    private final NTControlViewActivity activity;

    LocateToggleClickListener(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View clickedView) {
        // A click that comes too soon after the previous one is dropped before any check runs.
        if (RapidClickGuard.isRapidClick(activity)) return;

        // The checks run in the order type, plate, model. The first one that fails ends the click
        // and leaves both buttons enabled.
        if (!NTControlViewActivity.checkTypeAllowed(activity)) return;
        if (!NTControlViewActivity.checkPlateSet(activity)) return;
        if (NTControlViewActivity.checkModelAllowed(activity)) {
            // Both buttons are disabled once the checks pass. ControlHandler messages 1 and 2
            // re-enable them.
            NTControlViewActivity.getBottomButton(activity).setEnabled(false);
            NTControlViewActivity.getBottomFarRightButton(activity).setEnabled(false);
            // The locating flag set by DataStatusReceiver chooses message 1 when not locating and message
            // 2 when locating.
            if (!NTControlViewActivity.isLocating(activity)) {
                NTControlViewActivity.getMessageHandler(activity).sendEmptyMessage(1);
            } else {
                NTControlViewActivity.getMessageHandler(activity).sendEmptyMessage(2);
            }
        } else {
            return;
        }
    }
}
