/*
 * Handles the option-one button: after the shared checks it sends command 01# to the current car
 * and switches the top and bottom left and middle buttons to the option-one images. Offline, the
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

class OptionOneClickListener implements android.view.View.OnClickListener {
    private final NTControlViewActivity activity;

    OptionOneClickListener(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click, a disallowed type or a missing plate ends the click silently,
        // before anything is logged.
        if (RapidClickGuard.isRapidClick(activity)) return;
        if (!NTControlViewActivity.checkTypeAllowed(activity)) return;
        if (!NTControlViewActivity.checkPlateSet(activity)) return;

        EventLogger.log(activity, ClickIds.optionOne);

        final DataOptionDialog dialog = new DataOptionDialog(activity, NTControlViewActivity.getCurrentCar(activity).getSimNumber());
        Resources res = activity.getResources();

        if (!NTControlViewActivity.getAppShare(activity).isOnlineMode()) {
            if (!NTControlViewActivity.checkModelAllowed(activity)) return;
            // With prefix P this sends "P#01#".
            String cmd = NTControlViewActivity.getCurrentCar(activity).getCommandPrefix() + "#01#";
            dialog.sendCommand(res.getString(StringRes.title01), "", cmd);
        } else {
            dialog.postCodeMessage(
                    res.getString(StringRes.title01), "",
                    NTControlViewActivity.getCurrentCar(activity).getSerialNumber(),
                    NTControlViewActivity.getCurrentCar(activity).getDeviceType(),
                    "01#", "phone",
                    NTControlViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                    NTControlViewActivity.getAppShare(activity).getUserId()
            );
        }

        // The images are set right after the dialog call, without looking at any result, and in
        // online mode as well.
        NTControlViewActivity.getTopLeftButton(activity).setBackgroundResource(DrawableRes.topOptionOne);
        NTControlViewActivity.getBottomLeftButton(activity).setBackgroundResource(DrawableRes.bottomOptionOne);
        NTControlViewActivity.getTopMiddleButton(activity).setBackgroundResource(DrawableRes.topOptionOne);
        NTControlViewActivity.getBottomMiddleButton(activity).setBackgroundResource(DrawableRes.bottomOptionOne);
    }
}
