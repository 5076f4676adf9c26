package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.AsyncTask;
import android.view.View;

import resourceIds.StringRes;

class Contact1ClickListener implements View.OnClickListener {
    final NTDeviceCreateActivity activity;

    Contact1ClickListener(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // contactSlot is set before any check, so it keeps the value 1 even when validation stops here.
        // SetContactTask uses it to pick the contact slot.
        this.activity.contactSlot = 1;
        if (NTDeviceCreateActivity.checkDeviceCode(this.activity)) {
            String contact1 = NTDeviceCreateActivity.getContact1Edit(this.activity).getText().toString().trim();
            if (contact1.length() <= 0) {
                util.ToastUtil.show(this.activity,
                        this.activity.getResources().getString(StringRes.inputPrompt) + this.activity.getResources().getString(StringRes.contact1Label));
            } else {
                // SetContactTask reads contact1 when it builds the slot 1 command.
                this.activity.contact1 = contact1;
                AsyncTask deviceSetContactTask = new SetContactTask(this.activity);
                String commandUrl = "nt_device_updatesetcontact1";
                int deviceId = NTDeviceCreateActivity.getDevice(this.activity).getDeviceId();
                String userId = NTDeviceCreateActivity.getAppShare(this.activity).getUserId();

                // Device 12, contact 5551234 and user 7 give "12$5551234$7$aps".
                deviceSetContactTask.execute(new String[]{commandUrl, new StringBuilder(String.valueOf(deviceId)).append("$").append(contact1).append("$").append(userId).append("$aps").toString()});
            }
        }
    }
}
