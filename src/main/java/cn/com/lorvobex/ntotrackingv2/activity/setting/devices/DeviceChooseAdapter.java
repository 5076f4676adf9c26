/*
 * Renders the device-choosing list. Each row shows a plate number, a two-line detail text, a color
 * and icon set by the online value, and a radio button that is checked when the row's device id
 * equals the id held in AppShare. ngDevicesChooseActivity builds a new adapter for every refresh
 * and passes in the list it is showing. Each view holder wires its radio button to
 * DeviceChooseButtonListener, which reads the listener field through getListener and reports the
 * tapped position to DeviceChooseItemListener.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.lorvobex.AppShare;
import app.model.ItemConfig;
import resourceIds.ColorRes;
import resourceIds.DrawableRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import java.util.ArrayList;

class DeviceChooseAdapter extends RecyclerView.Adapter<DeviceChooseViewHolder> {

    /**
     * Stays null until setListener runs; the button listener checks for null before calling it.
     */
    private DeviceItemClickListener listener;
    final ngDevicesChooseActivity activity;
    /**
     * setItems stores the caller's list reference, so after it runs this field and the activity's
     * shownDevices are the same object.
     */
    ArrayList<ItemConfig> items = new ArrayList<>();

    /**
     * Static accessor that lets the package's click listeners read the private listener field.
     */
    static DeviceItemClickListener getListener(DeviceChooseAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(DeviceChooseViewHolder holder, int pos) {
        ItemConfig data = items.get(pos);
        holder.nameView.setText(data.getPlateNumber());
        // Builds two lines, for example "Email : x\nType : y   Freq : z", taking x from the
        // group name, y from the serial number and z from the device type.
        String detail = activity.getString(StringRes.email) + " : " + data.getGroupName()
                + "\n" + activity.getString(StringRes.ctdtype)
                + " : " + data.getSerialNumber() + "   " + activity.getString(StringRes.freq) + " : "
                + data.getDeviceType();
        holder.detailView.setText(detail);
        // An online value of exactly "1" gives white text and the transparent icon; any other
        // value gives black text and the plain icon.
        if (data.settings.getOnline().equals("1")) {
            holder.nameView.setTextColor(activity.getColor(ColorRes.white));
            holder.iconView.setBackgroundResource(DrawableRes.ic_disconnect_trans);
        } else {
            holder.nameView.setTextColor(activity.getColor(ColorRes.black));
            holder.iconView.setBackgroundResource(DrawableRes.ic_disconnect);
        }
        // Copies the name's color state list, so both texts always follow the same online state.
        holder.detailView.setTextColor(holder.nameView.getTextColors());
        holder.selectButton.setVisibility(View.VISIBLE);
        // the currently selected device shows a checked radio button
        if (data.getDeviceId() == AppShare.getInstance().getSelectedIndex()) {
            holder.selectButton.setBackgroundResource(DrawableRes.radiobtn_checked);
        } else {
            holder.selectButton.setBackgroundResource(DrawableRes.radiobtn_normal);
        }
    }

    @Override
    public DeviceChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(LayoutRes.list_item2, parent, false);
        return new DeviceChooseViewHolder(this, itemView);
    }

    public void setItems(ArrayList<ItemConfig> list) {
        this.items = list;
        notifyItemChanged(0);
    }

    public void setListener(DeviceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DeviceChooseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    DeviceChooseAdapter(ngDevicesChooseActivity activityObj) {
        this.activity = activityObj;
    }
}
