/*
 * Looks up a management-list row's views once, when the row is created, and keeps them in fields
 * for the adapter.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import resourceIds.IdRes;

class DeviceManageViewHolder extends RecyclerView.ViewHolder {
    final DeviceListAdapter adapter;
    TextView detailView;
    ImageView iconView;
    TextView nameView;
    Button actionButton;
    Button selectButton;

    public DeviceManageViewHolder(DeviceListAdapter adapterObj, View view) {
        super(view);
        this.adapter = adapterObj;
        iconView = view.findViewById(IdRes.iv_icon);
        nameView = view.findViewById(IdRes.tv_name);
        detailView = view.findViewById(IdRes.tv_details);
        actionButton = view.findViewById(IdRes.button);
        selectButton = view.findViewById(IdRes.button2);
        // The listener is set on the whole row, unlike the choose list where only the radio button
        // reacts, so a tap anywhere on the row reaches onDeviceSelected.
        view.setOnClickListener(new DeviceManageButtonListener(this, adapterObj));
    }
}
