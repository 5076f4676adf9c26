/*
 * Unlike the option-one and option-two buttons, the model check here runs before the mode is
 * known, so it also blocks online sends, and the click is logged under the general command ID.
 * Offline, prefix plus "#013#" goes to sendCommand. Online, postCodeMessage gets "013#", the
 * serial number, device type, user ID and prefix separately.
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

/**
 * Sends command "013#" to the current car and switches the two right-hand buttons to the
 * option-three image.
 */
class OptionThreeClickListener implements android.view.View.OnClickListener {
    private final NTControlViewActivity activity;

    OptionThreeClickListener(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        // Four checks each end the click silently; if any fails, nothing is logged or sent and no
        // image changes.
        if (RapidClickGuard.isRapidClick(activity)) return;
        if (!NTControlViewActivity.checkTypeAllowed(activity)) return;
        if (!NTControlViewActivity.checkPlateSet(activity)) return;
        if (!NTControlViewActivity.checkModelAllowed(activity)) return;

        EventLogger.log(activity, ClickIds.command);

        final DataOptionDialog dialog = new DataOptionDialog(activity, NTControlViewActivity.getCurrentCar(activity).getSimNumber());
        Resources res = activity.getResources();

        if (!NTControlViewActivity.getAppShare(activity).isOnlineMode()) {
            // With prefix P this sends "P#013#".
            String cmd = NTControlViewActivity.getCurrentCar(activity).getCommandPrefix() + "#013#";
            dialog.sendCommand(res.getString(StringRes.title013), "", cmd);
        } else {
            dialog.postCodeMessage(
                    res.getString(StringRes.title013), "",
                    NTControlViewActivity.getCurrentCar(activity).getSerialNumber(),
                    NTControlViewActivity.getCurrentCar(activity).getDeviceType(),
                    "013#", "phone",
                    NTControlViewActivity.getCurrentCar(activity).getCommandPrefix() + "#",
                    NTControlViewActivity.getAppShare(activity).getUserId()
            );
        }

        // The left and middle images set by options one and two are left as they are.
        NTControlViewActivity.getBottomRightButton(activity).setBackgroundResource(DrawableRes.optionThree);
        NTControlViewActivity.getTopRightButton(activity).setBackgroundResource(DrawableRes.optionThree);
    }
}
