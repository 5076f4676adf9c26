/*
 * Closes the device screen when clicked. If the shared return-to-main flag is set, it first starts
 * MainActivity and clears the flag, the same steps DeviceCreateUpdateTask takes after a successful
 * save.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotracking.MainActivity;

class ExitClickListener implements View.OnClickListener {
    final NTDeviceCreateActivity activity;

    ExitClickListener(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (NTDeviceCreateActivity.getAppShare(this.activity).shouldReturnToMain()) {
            Intent intent = new Intent();
            intent.setClass(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
            NTDeviceCreateActivity.getAppShare(this.activity).setShouldReturnToMain(false);
        }
        this.activity.finish();
    }
}
