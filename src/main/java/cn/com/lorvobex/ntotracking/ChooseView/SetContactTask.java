/*
 * Contact1, Contact2 and Contact3ClickListener all use this task. Before execute, each writes its
 * slot into activity.contactSlot and its trimmed number into contact1, contact2 or contact3. The
 * background step sets the dirty flag and posts the command. onPostExecute clears the flag, checks
 * the reply and, when errMsg is empty, schedules sendContactCommand 100 ms later on the main
 * thread. That method reads contactSlot, shows the matching device command, copies the number into
 * the device model and sets the shared refresh flag.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.dataoption.DataOptionDialog;
import resourceIds.StringRes;

/**
 * Stores one contact number on the server, then shows the device command for the slot held in
 * activity.contactSlot, from 1 to 3.
 */
class SetContactTask extends AsyncTask {
    /**
     * The activity supplies the contact numbers, contactSlot, simNumber and the loaded device this
     * task reads and updates.
     */
    final NTDeviceCreateActivity activity;

    SetContactTask(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * params[0] is the nt_device_updatesetcontact1, 2 or 3 command. params[1] is device id,
     * number, user id and aps joined with $, for example 42$5551234$u7$aps.
     */
    protected String doInBackground(String... params) {
        NTDeviceCreateActivity.setDirty(this.activity, true);
        String[] requestParams = new String[2];
        String command = requestParams[0] = params[0];
        requestParams[1] = params[1];
        return app.model.HttpPostClient.postRequest(command, requestParams);
    }

    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] params) {
        return doInBackground((String[]) params);
    }

    protected void onPostExecute(String result) {
        String errMsg = null;
        super.onPostExecute(result);
        Log.i("LoadDeviceUpdateSetContactTask", result);
        NTDeviceCreateActivity.setDirty(this.activity, false);
        // A reply must contain both braces to be parsed. Otherwise only the generic error toast is
        // shown and contactSlot keeps its value.
        if (result.contains("{") && result.contains("}")) {
            // A missing errMsg key or unparsable JSON falls into the catch, and the exception
            // message is shown as the error.
            try {
                errMsg = new JSONObject(result).getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                errMsg = e.getMessage();
            }
            // On a server error contactSlot is reset to 0, so the delayed command step never runs for
            // this slot.
            if (errMsg.length() != 0) {
                util.ToastUtil.showError(this.activity, errMsg);
                this.activity.contactSlot = 0;
            } else {
                // contactSlot is read when the runnable runs, 100 ms later, so it reflects the contact
                // button last pressed by then.
                new Handler().postDelayed(() -> sendContactCommand(), 100);
            }
        } else {
            util.ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.responseError));
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        onPostExecute((String) result);
    }

    /**
     * The command body is 101*, the slot digit, *, the number and #. Outside SMS mode the device
     * password and # come first, so password 0000, slot 2 and number 5551234 give
     * 0000#101*2*5551234#.
     */
    private void sendContactCommand() {
        // The dialog is addressed to activity.simNumber, which OptPasswordClickListener writes.
        // The contact listeners do not set it.
        DataOptionDialog dialog = new DataOptionDialog(this.activity, this.activity.simNumber);
        if (!NTDeviceCreateActivity.getAppShare(this.activity).isSmsMode()) {
            // Each slot reads its own field: 1 uses contact1, 2 uses contact2 and 3 uses
            // contact3. Any other slot shows nothing, but the refresh flag is still set.
            if (this.activity.contactSlot == 1) {
                dialog.showAlert(this.activity.getResources().getString(StringRes.setContact1Title),
                        new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").append("101").append("*1*").append(this.activity.contact1).append("#").toString());
                NTDeviceCreateActivity.getDevice(this.activity).setContact1(this.activity.contact1);
            } else if (this.activity.contactSlot == 2) {
                dialog.showAlert(this.activity.getResources().getString(StringRes.setContact2Title),
                        new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").append("101").append("*2*").append(this.activity.contact2).append("#").toString());
                NTDeviceCreateActivity.getDevice(this.activity).setContact2(this.activity.contact2);
            } else if (this.activity.contactSlot == 3) {
                dialog.showAlert(this.activity.getResources().getString(StringRes.setContact3Title),
                        new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").append("101").append("*3*").append(this.activity.contact3).append("#").toString());
                NTDeviceCreateActivity.getDevice(this.activity).setContact3(this.activity.contact3);
            }
            // contactSlot keeps its value on this path. Only the SMS path below and a server error reset
            // it to 0.
            NTDeviceCreateActivity.getAppShare(this.activity).setRefreshNeeded(true);
            return;
        }
        // In SMS mode the confirm dialog gets the body 101*N*number# and the password plus # as
        // separate arguments, together with the serial number, device type and owner name.
        if (this.activity.contactSlot == 1) {
            dialog.showDataConfirmDialog(this.activity.getResources().getString(StringRes.setContact1Title), "", NTDeviceCreateActivity.getDevice(this.activity).getSerialNumber(), NTDeviceCreateActivity.getDevice(this.activity).getDeviceType(), new StringBuilder("101").append("*1*").append(this.activity.contact1).append("#").toString(), "phone", new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").toString(), NTDeviceCreateActivity.getAppShare(this.activity).getOwnerName());
            // The device model takes the new number as soon as the dialog has been shown, in each
            // slot branch.
            NTDeviceCreateActivity.getDevice(this.activity).setContact1(this.activity.contact1);
        } else if (this.activity.contactSlot == 2) {
            dialog.showDataConfirmDialog(this.activity.getResources().getString(StringRes.setContact2Title), "", NTDeviceCreateActivity.getDevice(this.activity).getSerialNumber(), NTDeviceCreateActivity.getDevice(this.activity).getDeviceType(), new StringBuilder("101").append("*2*").append(this.activity.contact2).append("#").toString(), "phone", new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").toString(), NTDeviceCreateActivity.getAppShare(this.activity).getOwnerName());
            NTDeviceCreateActivity.getDevice(this.activity).setContact2(this.activity.contact2);
        } else if (this.activity.contactSlot == 3) {
            dialog.showDataConfirmDialog(this.activity.getResources().getString(StringRes.setContact3Title), "", NTDeviceCreateActivity.getDevice(this.activity).getSerialNumber(), NTDeviceCreateActivity.getDevice(this.activity).getDeviceType(), new StringBuilder("101").append("*3*").append(this.activity.contact3).append("#").toString(), "phone", new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").toString(), NTDeviceCreateActivity.getAppShare(this.activity).getOwnerName());
            NTDeviceCreateActivity.getDevice(this.activity).setContact3(this.activity.contact3);
        }
        NTDeviceCreateActivity.getAppShare(this.activity).setRefreshNeeded(true);
        // Reset to 0 once the command is shown. A runnable that runs before the next contact click
        // then matches no slot, shows nothing, and only sets the refresh flag.
        this.activity.contactSlot = 0;
    }
}
