/*
 * Turns a tap on the alarm button into a confirm dialog for command code 013#. Once the
 * rapid-click, network, plate and device checks pass, it logs the click and opens a
 * DataOptionDialog keyed by the device's SIM number. The app's mode decides between SMS and server
 * sending, and both alarm buttons are then marked.
 */
package app.control;

import android.view.View;

import app.map.RapidClickGuard;

import app.dataoption.DataOptionDialog;

import resourceIds.R;

/**
 * Alarm button click listener.
 */
class AlarmClickListener implements View.OnClickListener {
    final ControlFragment owner;

    AlarmClickListener(ControlFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any check that fails ends the click here, with nothing logged or sent.
        if (RapidClickGuard.isRapidClick(owner.getActivity())) {
            return;
        }
        if (!ControlFragment.checkNetworkType(owner)) {
            return;
        }
        if (!ControlFragment.checkPlateNumber(owner)) {
            return;
        }
        // Unlike lock and unlock, device selection is required in both modes, and it is checked
        // before logging.
        if (!ControlFragment.checkDeviceSelected(owner)) {
            return;
        }

        // ===== Alarm click event handling =====
        patternUtil.EventLogger.log(owner.getActivity(), resourceIds.ClickIds.alarm);
        // The SIM number becomes the dialog's key, which is where an offline command goes.
        DataOptionDialog dataOptionDialog = new DataOptionDialog(owner.getActivity(), ControlFragment.getCurrentDevice(owner).getSimNumber());
        // Example: password 123456 gives the offline body "123456#013#".
        if (!ControlFragment.getAppContext(owner).isOnlineMode()) {
            // Offline mode sends the password, "#" and code "013#" as one string.
            dataOptionDialog.sendCommand(owner.getResources().getString(R.string.openalarm), "", ControlFragment.getCurrentDevice(owner).getPassword() + "#" + "013#");
        } else {
            // By position, the serial number fills deviceId, the device type fills model, "phone"
            // fills serial, the password with "#" fills pin, and the user id fills payload.
            dataOptionDialog.postCodeMessage(owner.getResources().getString(R.string.openalarm), "", ControlFragment.getCurrentDevice(owner).getSerialNumber(), ControlFragment.getCurrentDevice(owner).getDeviceType(), "013#", "phone", ControlFragment.getCurrentDevice(owner).getPassword() + "#", ControlFragment.getAppContext(owner).getUserId());
        }
        // Only the alarm buttons change, right after sending and without confirmation.
        ControlFragment.getAlarmButton(owner).setBackgroundResource(R.drawable.alarm_y);

        ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(R.drawable.alarm_y);
    }
}
