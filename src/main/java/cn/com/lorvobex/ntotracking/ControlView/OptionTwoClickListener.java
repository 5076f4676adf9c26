/*
 * Handles the option-two button: after the shared checks it sends command 02# to the current car
 * and switches the top and bottom left and middle buttons to the option-two images. Offline, the
 * model is checked and the finished string goes to sendCommand. Online, postCodeMessage gets the
 * bare code, serial number, device type, user ID and prefix separately, with no model check.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.content.res.Resources;
import android.view.View;

import app.dataoption.DataOptionDialog;
import app.map.RapidClickGuard;
import resourceIds.ClickIds;
import resourceIds.DrawableRes;
import resourceIds.StringRes;
import patternUtil.EventLogger;

class OptionTwoClickListener implements android.view.View.OnClickListener {
    private final NTControlViewActivity activity;

    OptionTwoClickListener(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click, a disallowed type or a missing plate ends the click silently,
        // before anything is logged.
        if (RapidClickGuard.isRapidClick(activity)) return;
        if (!NTControlViewActivity.checkTypeAllowed(activity)) return;
        if (!NTControlViewActivity.checkPlateSet(activity)) return;

        EventLogger.log(activity, ClickIds.optionTwo);

        final DataOptionDialog dialog = new DataOptionDialog(activity, NTControlViewActivity.getCurrentCar(activity).getSimNumber());
        Resources res = activity.getResources();

        if (!NTControlViewActivity.getAppShare(activity).isOnlineMode()) {
            if (!NTControlViewActivity.checkModelAllowed(activity)) return;
            // With prefix P this sends "P#02#".
            String cmd = NTControlViewActivity.getCurrentCar(activity).getCommandPrefix() + "#02#";
            dialog.sendCommand(res.getString(StringRes.title02), "", cmd);
        } else {
            dialog.postCodeMessage(
                    res.getString(StringRes.title02), "",
                    NTControlViewActivity.getCurrentCar(activity).getSerialNumber(),
                    NTControlViewActivity.getCurrentCar(activity).getDeviceType(),
                    "02#", "phone",
                    NTControlViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                    NTControlViewActivity.getAppShare(activity).getUserId()
            );
        }

        // The images are set right after the dialog call, without looking at any result, and
        // replace whatever option one set on the same four buttons.
        NTControlViewActivity.getTopLeftButton(activity).setBackgroundResource(DrawableRes.topOptionTwo);
        NTControlViewActivity.getBottomLeftButton(activity).setBackgroundResource(DrawableRes.bottomOptionTwo);
        NTControlViewActivity.getTopMiddleButton(activity).setBackgroundResource(DrawableRes.topOptionTwo);
        NTControlViewActivity.getBottomMiddleButton(activity).setBackgroundResource(DrawableRes.bottomOptionTwo);
    }
}
