/*
 * Feeds a RecyclerView of devices: each entry of the devices list is an ItemConfig, and bindDevice
 * turns it into a row. The row has the plate number as its title, a two-line detail block, and an
 * icon background and text colour chosen by the online flag. onCreateViewHolder inflates rows and
 * hands them to DeviceManageViewHolder together with the adapter. The selection listener is
 * private, set through setListener and read through the static getListener.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemConfig;
import resourceIds.ColorRes;
import resourceIds.DrawableRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import java.util.ArrayList;

class DeviceListAdapter extends RecyclerView.Adapter<DeviceManageViewHolder> {

    /**
     * Host activity. Strings, colours and the inflater context all come from it.
     */
    final ngDevicesManageActivity activity;

    private DeviceSelectListener listener;
    /**
     * Raw list: bindDevice casts each entry to ItemConfig, so any other element type throws
     * ClassCastException when its row is bound.
     */
    ArrayList devices = new ArrayList();

    DeviceListAdapter(ngDevicesManageActivity activity) {
        this.activity = activity;
    }

    // Gives access to the private listener.
    static DeviceSelectListener getListener(DeviceListAdapter adapter) {
        return adapter.listener;
    }

    // Number of devices shown.
    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    // Binds a device row.
    @Override
    public void onBindViewHolder(DeviceManageViewHolder holder, int i) {
        bindDevice(holder, i);
    }

    public void bindDevice(DeviceManageViewHolder viewHolder, int i) {
        ItemConfig itemConfig = (ItemConfig) devices.get(i);
        viewHolder.nameView.setText(itemConfig.getPlateNumber());
        // Two lines: group name on the first, then serial number and device type separated by
        // three spaces.
        StringBuilder newBuilder = new StringBuilder()
                .append(activity.getString(StringRes.summaryLabel))
                .append(" : ")
                .append(itemConfig.getGroupName())
                .append("\n")
                .append(activity.getString(StringRes.hintLabel))
                .append(" : ")
                .append(itemConfig.getSerialNumber())
                .append("   ")
                .append(activity.getString(StringRes.bodyLabel))
                .append(" : ")
                .append(itemConfig.getDeviceType());
        viewHolder.detailView.setText(newBuilder.toString());
        // Only an online flag of exactly "1" gets the active colours. Any other value, including
        // empty, shows as inactive, and a null flag throws here.
        if (itemConfig.settings.getOnline().equals("1")) {
            viewHolder.nameView.setTextColor(activity.getColor(ColorRes.activeText));
            viewHolder.iconView.setBackgroundResource(DrawableRes.deviceActiveBg);
        } else {
            viewHolder.nameView.setTextColor(activity.getColor(ColorRes.inactiveText));
            viewHolder.iconView.setBackgroundResource(DrawableRes.deviceInactiveBg);
        }
        // Copies the colours chosen just above, so it must stay after the online branch, or the
        // detail text of a recycled row would keep its earlier colour.
        viewHolder.detailView.setTextColor(viewHolder.nameView.getTextColors());
        viewHolder.selectButton.setVisibility(View.GONE);
        viewHolder.selectButton.setBackgroundResource(itemConfig.isEnabled() ? DrawableRes.selectedBg : DrawableRes.unselectedBg);
    }

    // Creates a device row.
    @Override
    public DeviceManageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.itemDeviceManage, viewGroup, false);
        return new DeviceManageViewHolder(this, inflate);
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear when
     * rows are next bound.
     */
    public void setDevices(ArrayList arrayList) {
        this.devices = arrayList;
        notifyItemChanged(0);
    }

    public void setListener(DeviceSelectListener deviceSelectListener) {
        this.listener = deviceSelectListener;
    }
}
