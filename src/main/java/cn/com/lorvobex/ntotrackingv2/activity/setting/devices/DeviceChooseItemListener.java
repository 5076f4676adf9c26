package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import cn.com.lorvobex.AppShare;
import config.PreferenceKeys;
import event.NativeEvent;
import app.model.ItemConfig;
import k1.AppPreferences;

import org.greenrobot.eventbus.EventBus;

class DeviceChooseItemListener implements DeviceItemClickListener {
    final ngDevicesChooseActivity bindActivity;

    DeviceChooseItemListener(ngDevicesChooseActivity activityObj) {
        this.bindActivity = activityObj;
    }

    @Override
    public void onItemClick(int pos) {
        // Ignores taps when the filtered list is empty or the position is outside it (-1 for a row
        // being removed).
        if (ngDevicesChooseActivity.getShownDevices(bindActivity).size() <= 0 || ngDevicesChooseActivity.getShownDevices(bindActivity).size() <= pos || pos < 0) {
            return;
        }
        ItemConfig device = (ItemConfig) ngDevicesChooseActivity.getShownDevices(bindActivity).get(pos);
        // Stores the device id, not its list position. The adapter compares device ids when it
        // draws the checked button.
        AppShare.getInstance().setSelectedIndex(device.getDeviceId());
        AppPreferences.getInstance().put(PreferenceKeys.SELECTED_DEVICE, "" + device.getDeviceId());
        // The main screen takes the chosen device as current on this event.
        EventBus.getDefault().post(new NativeEvent("EVENT_API_RECHOOSE_DEVICES"));
        ngDevicesChooseActivity.setSelectedIndex(bindActivity, pos);
        // Message 1000 rebuilds the adapter 200 ms later, which redraws every radio button.
        bindActivity.mainHandler.sendEmptyMessageDelayed(1000, 200L);
    }
}
