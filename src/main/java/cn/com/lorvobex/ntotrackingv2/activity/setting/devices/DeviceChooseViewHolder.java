/*
 * Looks up a choose-list row's views once, when the adapter inflates the row, and keeps them in
 * fields for bindItem to fill.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import resourceIds.IdRes;

class DeviceChooseViewHolder extends RecyclerView.ViewHolder {
    final DeviceChooseAdapter adapter;
    TextView detailView;
    ImageView iconView;
    TextView nameView;
    Button actionButton;
    Button selectButton;

    public DeviceChooseViewHolder(DeviceChooseAdapter adapterObj, View view) {
        super(view);
        this.adapter = adapterObj;
        iconView = view.findViewById(IdRes.iv_icon);
        nameView = view.findViewById(IdRes.tv_name);
        detailView = view.findViewById(IdRes.tv_details);
        actionButton = view.findViewById(IdRes.button);
        selectButton = view.findViewById(IdRes.button2);
        // Only the radio button gets a click listener here. The row itself and actionButton get
        // none, so tapping elsewhere on the row selects nothing.
        selectButton.setOnClickListener(new DeviceChooseButtonListener(this, adapterObj));
    }
}
