/*
 * Forwards a tap anywhere on a management row to the adapter listener's onDeviceSelected, passing
 * the holder's current adapter position, and skips the call while no listener is set.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.View;

class DeviceManageButtonListener implements View.OnClickListener {
    final DeviceManageViewHolder holder;
    final DeviceListAdapter adapter;

    DeviceManageButtonListener(DeviceManageViewHolder holderObj, DeviceListAdapter adapterObj) {
        this.holder = holderObj;
        this.adapter = adapterObj;
    }

    @Override
    public void onClick(View clickedView) {
        if (DeviceListAdapter.getListener(holder.adapter) != null) {
            DeviceListAdapter.getListener(holder.adapter).onDeviceSelected(holder.getAdapterPosition());
        }
    }
}
