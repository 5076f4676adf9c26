/*
 * Callback that receives the adapter position of a tapped choose-list row.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

interface DeviceItemClickListener {
    void onItemClick(int pos);
}
