package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.AsyncTask;
import android.view.View;

import resourceIds.StringRes;

class Contact3ClickListener implements View.OnClickListener {
    final NTDeviceCreateActivity activity;

    Contact3ClickListener(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // contactSlot is set before any check, so it keeps the value 3 even when validation stops here.
        // SetContactTask uses it to pick the contact slot.
        this.activity.contactSlot = 3;
        if (NTDeviceCreateActivity.checkDeviceCode(this.activity)) {
            String contact3 = NTDeviceCreateActivity.getContact3Edit(this.activity).getText().toString().trim();
            if (contact3.length() <= 0) {
                util.ToastUtil.show(this.activity,
                        this.activity.getResources().getString(StringRes.inputPrompt) + this.activity.getResources().getString(StringRes.contact3Label));
            } else {
                // SetContactTask reads contact3 when it builds the slot 3 command.
                this.activity.contact3 = contact3;
                AsyncTask deviceSetContactTask = new SetContactTask(this.activity);
                String commandUrl = "nt_device_updatesetcontact3";
                int deviceId = NTDeviceCreateActivity.getDevice(this.activity).getDeviceId();
                String userId = NTDeviceCreateActivity.getAppShare(this.activity).getUserId();

                // Device 12, contact 5551234 and user 7 give "12$5551234$7$aps".
                deviceSetContactTask.execute(new String[]{commandUrl, new StringBuilder(String.valueOf(deviceId)).append("$").append(contact3).append("$").append(userId).append("$aps").toString()});
            }
        }
    }
}
