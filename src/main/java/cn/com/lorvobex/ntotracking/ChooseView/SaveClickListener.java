/*
 * Validates the device form and sends a create or an update request through
 * DeviceCreateUpdateTask. Fields are trimmed and checked in order: plate, SIM number, serial, then
 * the three optional contacts. The first failure shows a toast or marks that field focusable, and
 * stops. An activity position of -1 selects create, and any other value selects update. The save
 * button is disabled before sending, and DeviceCreateUpdateTask enables it again once a reply
 * containing braces arrives.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.AsyncTask;
import android.view.View;

import resourceIds.StringRes;

class SaveClickListener implements View.OnClickListener {
    final NTDeviceCreateActivity activity;

    SaveClickListener(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String commandUrl;
        StringBuilder parametersSb;
        // The task is built on every click but executed only when every check passes.
        AsyncTask createUpdateTask = new DeviceCreateUpdateTask(this.activity);
        String vehicle = NTDeviceCreateActivity.getPlateEdit(this.activity).getText().toString().trim();
        String smsNumber = NTDeviceCreateActivity.getSimEdit(this.activity).getText().toString().trim();
        String deviceSn = NTDeviceCreateActivity.getSnEdit(this.activity).getText().toString().trim();
        String contact1 = NTDeviceCreateActivity.getContact1Edit(this.activity).getText().toString().trim();
        String contact2 = NTDeviceCreateActivity.getContact2Edit(this.activity).getText().toString().trim();
        String contact3 = NTDeviceCreateActivity.getContact3Edit(this.activity).getText().toString().trim();
        // After the empty check, the plate must be 8 to 15 characters: 7 fails, 8 and 15 pass, 16
        // fails. Only then is it passed to InputValidator.
        if (vehicle.length() <= 0) {
            util.ToastUtil.show(this.activity,
                    this.activity.getResources().getString(StringRes.inputPrompt) + this.activity.getResources().getString(StringRes.plateLabel));
        } else if (vehicle.length() > 15 || vehicle.length() < 8) {
            util.ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.plateLengthError));
        } else {
            if (util.InputValidator.isValid(this.activity.getApplicationContext(), vehicle)) {
                // The SIM number needs more than 4 characters, so a 4-character entry gets the
                // same prompt as an empty field.
                if (smsNumber.length() <= 4) {
                    util.ToastUtil.show(this.activity,
                            this.activity.getResources().getString(StringRes.inputPrompt) + this.activity.getResources().getString(StringRes.simNumberLabel));
                } else if (util.InputValidator.isValid(this.activity.getApplicationContext(), smsNumber)) {
                    if (deviceSn.length() <= 0) {
                        util.ToastUtil.show(this.activity,
                                this.activity.getResources().getString(StringRes.inputPrompt) + this.activity.getResources().getString(StringRes.deviceSnLabel));
                    } else if (contact1.length() <= 0 || util.InputValidator.isValid(this.activity.getApplicationContext(), contact1)) {
                        if (contact2.length() <= 0 || util.InputValidator.isValid(this.activity.getApplicationContext(), contact2)) {
                            if (contact3.length() <= 0 || util.InputValidator.isValid(this.activity.getApplicationContext(), contact3)) {
                                // The button is disabled before the limit and expiry checks, and
                                // neither early return below enables it again.
                                NTDeviceCreateActivity.getSaveButton(this.activity).setEnabled(false);
                                if (NTDeviceCreateActivity.getPosition(this.activity) == -1) {
                                    // Create needs a positive device limit from the shared store.
                                    // The same limit is also sent as the second payload field.
                                    if (NTDeviceCreateActivity.getAppShare(this.activity).getDeviceLimit() <= 0) {
                                        return;
                                    }
                                    commandUrl = "nt_device_create";
                                    // The create payload has 14 $-separated fields: SIM number,
                                    // limit, two empty fields, NT98, 0, plate, serial, the three
                                    // contacts, an empty field, user id and aps. An empty contact
                                    // leaves nothing between its two $ signs.
                                    parametersSb = new StringBuilder(String.valueOf(smsNumber)).append("$").append(NTDeviceCreateActivity.getAppShare(this.activity).getDeviceLimit()).append("$").append("").append("$").append("").append("$").append("NT98").append("$").append("0").append("$").append(vehicle).append("$").append(deviceSn).append("$").append(contact1).append("$").append(contact2).append("$").append(contact3).append("$").append("").append("$").append(NTDeviceCreateActivity.getAppShare(this.activity).getUserId()).append("$").append("aps");
                                } else if (NTDeviceCreateActivity.getDevice(this.activity).getExpiry() <= 0) {
                                    return;
                                } else {
                                    commandUrl = "nt_device_update";
                                    // The update payload has 17 fields. It starts with the device
                                    // id and carries expiry, serial, type, sub type, device id and
                                    // group name from the loaded device.
                                    parametersSb = new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getDeviceId())).append("$").append(smsNumber).append("$").append(NTDeviceCreateActivity.getDevice(this.activity).getExpiry()).append("$").append(NTDeviceCreateActivity.getDevice(this.activity).getSerialNumber()).append("$").append(vehicle).append("$").append(deviceSn).append("$").append(NTDeviceCreateActivity.getDevice(this.activity).getDeviceType()).append("$").append(NTDeviceCreateActivity.getDevice(this.activity).getSubType()).append("$").append(NTDeviceCreateActivity.getDevice(this.activity).getDeviceId()).append("$").append(NTDeviceCreateActivity.getDevice(this.activity).getGroupName()).append("$").append(contact1).append("$").append(contact2).append("$").append(contact3).append("$").append("").append("$").append("0").append("$").append(NTDeviceCreateActivity.getAppShare(this.activity).getUserId()).append("$").append("aps");
                                }
                                // The command and the payload become params[0] and params[1] in
                                // DeviceCreateUpdateTask.doInBackground.
                                createUpdateTask.execute(new String[]{commandUrl, parametersSb.toString()});
                                return;
                            }
                            // setFocusable(true) only lets the field take focus; it does not
                            // request focus. No toast is shown for these contact, SIM and plate
                            // validator failures.
                            NTDeviceCreateActivity.getContact3Edit(this.activity).setFocusable(true);
                        } else {
                            NTDeviceCreateActivity.getContact2Edit(this.activity).setFocusable(true);
                        }
                    } else {
                        NTDeviceCreateActivity.getContact1Edit(this.activity).setFocusable(true);
                    }
                } else {
                    NTDeviceCreateActivity.getSimEdit(this.activity).setFocusable(true);
                }
            } else {
                NTDeviceCreateActivity.getPlateEdit(this.activity).setFocusable(true);
            }
        }
    }
}
