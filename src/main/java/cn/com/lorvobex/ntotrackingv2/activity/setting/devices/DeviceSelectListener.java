/*
 * Callback that receives a single int when a device is selected.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

interface DeviceSelectListener {

    void onDeviceSelected(int i);
}
