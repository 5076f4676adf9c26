/*
 * Handles the operation password button. It reads and validates the SIM number and password
 * fields, stores both on the activity, and starts an OptPasswordTask with the
 * nt_device_updateoptpassword command. The payload joins device id, password, user id and the
 * literal aps with $. For example, device 42, password 1234 and user u7 give 42$1234$u7$aps.
 * OptPasswordTask reads the stored simNumber and optPassword later, when it builds the device
 * command.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.AsyncTask;
import android.view.View;

import resourceIds.StringRes;

class OptPasswordClickListener implements View.OnClickListener {
    final NTDeviceCreateActivity activity;

    OptPasswordClickListener(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AsyncTask deviceUpdateOptPasswordTask;
        String deviceSn = NTDeviceCreateActivity.getSimEdit(this.activity).getText().toString().trim();
        String optPassword = NTDeviceCreateActivity.getPasswordEdit(this.activity).getText().toString().trim();
        // The password must be exactly 4 characters after trimming. It is checked before the
        // SIM number, the SMS destination, so an empty form reports the password first.
        if (optPassword.length() != 4) {
            util.ToastUtil.show(this.activity,
                    this.activity.getResources().getString(StringRes.inputPrompt) + this.activity.getResources().getString(StringRes.optPasswordLabel));
        } else if (deviceSn.length() <= 0) {
            util.ToastUtil.show(this.activity,
                    this.activity.getResources().getString(StringRes.inputPrompt) + this.activity.getResources().getString(StringRes.simNumberLabel));
        } else {
            // Both values must be stored before execute, because the task reads them only after
            // the server has replied.
            this.activity.optPassword = optPassword;
            this.activity.simNumber = deviceSn;
            deviceUpdateOptPasswordTask = new OptPasswordTask(this.activity);
            String commandUrl = "nt_device_updateoptpassword";
            int deviceId = NTDeviceCreateActivity.getDevice(this.activity).getDeviceId();
            String userId = NTDeviceCreateActivity.getAppShare(this.activity).getUserId();

            deviceUpdateOptPasswordTask.execute(new String[]{commandUrl, new StringBuilder(String.valueOf(deviceId)).append("$").append(optPassword).append("$").append(userId).append("$aps").toString()});
        }
    }
}
