/*
 * Forwards a tap on a row's radio button to the adapter's item listener, passing the holder's
 * current adapter position, and does nothing while no listener is set.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.View;

class DeviceChooseButtonListener implements View.OnClickListener {
    final DeviceChooseViewHolder holder;
    final DeviceChooseAdapter adapter;

    DeviceChooseButtonListener(DeviceChooseViewHolder holderObj, DeviceChooseAdapter adapterObj) {
        this.holder = holderObj;
        this.adapter = adapterObj;
    }

    @Override
    public void onClick(View clickedView) {
        if (DeviceChooseAdapter.getListener(holder.adapter) != null) {
            DeviceChooseAdapter.getListener(holder.adapter).onItemClick(holder.getAdapterPosition());
        }
    }
}
