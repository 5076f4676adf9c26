/*
 * Turns a tap on the lock button into a confirm dialog for command code 01#. The command is sent
 * by SMS in offline mode or to the server in online mode, and the locked state is then shown on
 * both the main and the "more" panels.
 */
package app.control;

import android.view.View;

import app.map.RapidClickGuard;

import app.dataoption.DataOptionDialog;

import resourceIds.R;

/**
 * Lock button click listener.
 */
class LockClickListener implements View.OnClickListener {
    final ControlFragment owner;

    LockClickListener(ControlFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Rejected clicks return before logging, so only clicks that pass these checks are
        // counted.
        if (RapidClickGuard.isRapidClick(owner.getActivity())) {
            return;
        }
        if (!ControlFragment.checkNetworkType(owner)) {
            return;
        }
        if (!ControlFragment.checkPlateNumber(owner)) {
            return;
        }
        // Logging comes before the offline device check, so a click refused by that check has
        // already been counted.
        patternUtil.EventLogger.log(owner.getActivity(), resourceIds.ClickIds.lock);
        // The dialog is keyed by the SIM number, the destination of offline sends.
        DataOptionDialog dataOptionDialog = new DataOptionDialog(owner.getActivity(), ControlFragment.getCurrentDevice(owner).getSimNumber());

        if (!ControlFragment.getAppContext(owner).isOnlineMode()) {
            // Device selection is checked only in offline mode, before sendCommand.
            if (!ControlFragment.checkDeviceSelected(owner)) {
                return;
            }
            // Offline mode sends one string. For example, password 123456 gives "123456#01#".
            // Online mode passes the code "01#" separately.
            dataOptionDialog.sendCommand(owner.getResources().getString(R.string.lock), "", ControlFragment.getCurrentDevice(owner).getPassword() + "#" + "01#");
        } else {
            // By position, the serial number fills deviceId, the device type fills model, "phone"
            // fills serial, the password with "#" fills pin, and the user id fills payload.
            dataOptionDialog.postCodeMessage(owner.getResources().getString(R.string.lock), "", ControlFragment.getCurrentDevice(owner).getSerialNumber(), ControlFragment.getCurrentDevice(owner).getDeviceType(), "01#", "phone", ControlFragment.getCurrentDevice(owner).getPassword() + "#", ControlFragment.getAppContext(owner).getUserId());
        }
        // Buttons switch as soon as the command is sent, without confirmation. The main and "more"
        // panels are kept in step.
        ControlFragment.getLockButton(owner).setBackgroundResource(R.drawable.lock_y);
        // Lock gets its _y image and unlock its _w image. UnlockClickListener sets the reverse
        // pair, so the two listeners together keep exactly one of the buttons marked.
        ControlFragment.getUnlockButton(owner).setBackgroundResource(R.drawable.unlock_w);

        ControlFragment.getLockMoreButton(owner).setBackgroundResource(R.drawable.lock_y);
        ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(R.drawable.unlock_w);
    }
}
