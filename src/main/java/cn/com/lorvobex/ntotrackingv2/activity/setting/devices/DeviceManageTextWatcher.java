/*
 * Asks the management screen to refilter its list by posting message 1003 100 ms after each text
 * change. Pending posts are not removed, so each change triggers its own filter pass.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.text.Editable;
import android.text.TextWatcher;

class DeviceManageTextWatcher implements TextWatcher {
    final ngDevicesManageActivity manageActivity;

    DeviceManageTextWatcher(ngDevicesManageActivity activityObj) {
        this.manageActivity = activityObj;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        manageActivity.mainHandler.sendEmptyMessageDelayed(1003, 100L);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
