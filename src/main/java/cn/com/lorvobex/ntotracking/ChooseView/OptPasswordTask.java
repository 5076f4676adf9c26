/*
 * Sends a new operation password to the server and, on success, shows the command that sets it on
 * the device. doInBackground sets the dirty flag and posts the command and payload. onPostExecute
 * clears the flag, checks the reply for braces and reads errMsg. If errMsg is empty and
 * checkDeviceType returns true, sendPasswordCommand runs 100 ms later. It uses the activity's
 * simNumber and optPassword, which OptPasswordClickListener writes before execute.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.dataoption.DataOptionDialog;
import resourceIds.StringRes;

class OptPasswordTask extends AsyncTask {
    final NTDeviceCreateActivity activity;

    OptPasswordTask(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
    }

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
        Log.i("LoadDeviceUpdateOptPasswordTask", result);
        NTDeviceCreateActivity.setDirty(this.activity, false);
        // If the reply has no braces, only the generic error toast is shown. A parse failure or a
        // missing errMsg key shows the exception message as the error.
        if (result.contains("{") && result.contains("}")) {
            try {
                errMsg = new JSONObject(result).getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                errMsg = e.getMessage();
            }
            if (errMsg.length() != 0) {
                util.ToastUtil.showError(this.activity, errMsg);
            } else if (NTDeviceCreateActivity.checkDeviceType(this.activity)) {
                // new Handler() binds to the calling thread's looper, which is the main thread
                // here because onPostExecute runs there.
                new Handler().postDelayed(() -> {
                    sendPasswordCommand();
                }, 100);
            }
            return;
        }
        util.ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.responseError));
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        onPostExecute((String) result);
    }

    /**
     * Outside SMS mode, the whole command is the old password, then #100*, the new password and #.
     * For example, old 0000 and new 1234 give 0000#100*1234#. In SMS mode, the body 100*1234# and
     * the prefix 0000# go to the confirm dialog as separate arguments, together with the serial
     * number, type and owner name.
     */
    private void sendPasswordCommand() {
        DataOptionDialog dialog = new DataOptionDialog(this.activity, this.activity.simNumber);
        if (!NTDeviceCreateActivity.getAppShare(this.activity).isSmsMode()) {
            dialog.showAlert(this.activity.getResources().getString(StringRes.setOptPasswordTitle),
                    new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").append("100").append("*").append(this.activity.optPassword).append("#").toString());
        } else {
            dialog.showDataConfirmDialog(this.activity.getResources().getString(StringRes.setOptPasswordTitle), "", NTDeviceCreateActivity.getDevice(this.activity).getSerialNumber(), NTDeviceCreateActivity.getDevice(this.activity).getDeviceType(), new StringBuilder("100").append("*").append(this.activity.optPassword).append("#").toString(), "phone", new StringBuilder(String.valueOf(NTDeviceCreateActivity.getDevice(this.activity).getPassword())).append("#").toString(), NTDeviceCreateActivity.getAppShare(this.activity).getOwnerName());
        }
        // The device model takes the new password only after the dialog is built, so the command
        // above still starts with the old password.
        NTDeviceCreateActivity.getDevice(this.activity).setPassword(this.activity.optPassword);
        NTDeviceCreateActivity.getAppShare(this.activity).setRefreshNeeded(true);
    }
}
