/*
 * Builds one list row for each ItemConfig in the list it is given. The list is the same object
 * DeviceListFragment holds, so flag changes made by selectDevice show after notifyDataSetChanged.
 * Each row shows the plate and serial number, is coloured by the online flag, and wires edit and
 * select buttons whose listeners call back into the owning fragment with that row's position.
 */
package app.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.ItemConfig;
import resourceIds.ColorRes;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class DeviceAdapter extends BaseAdapter {

    final DeviceListFragment owner;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list, keeping the reference
     * rather than a copy.
     */
    ArrayList devices = new ArrayList();

    public DeviceAdapter(DeviceListFragment owner, Context context, ArrayList devices) {
        this.owner = owner;
        this.devices = devices;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and are not stable device ids.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row.
        View v = inflater.inflate(LayoutRes.item_device, null);
        ItemConfig item = (ItemConfig) devices.get(position);
        try {
            TextView title = v.findViewById(IdRes.device_title);
            // Example: plate "A1" and serial "S9" give "【 A1 】" on the first line and "  S9" on
            // the second.
            title.setText("【 " + item.getPlateNumber() + " 】\n  " + item.getSerialNumber());
            // If settings or its online value is null, the exception is swallowed here and the
            // title keeps the layout's colour while the buttons below are still wired.
            try {
                if (item.settings.getOnline().equals("1")) {
                    title.setTextColor(context.getColor(ColorRes.device_online));
                } else {
                    title.setTextColor(context.getColor(ColorRes.device_offline));
                }
            } catch (Exception e) {

            }
            // Both listeners capture this row's position, so they act on whatever item sits at
            // that index when clicked.
            v.findViewById(IdRes.edit_device_button).setOnClickListener(new EditDeviceClickListener(this,position));
            Button action = v.findViewById(IdRes.select_device_button);
            action.setOnClickListener(new SelectDeviceClickListener(this,position));
            // Only the enabled item shows the selected drawable; selectDevice keeps at most one
            // enabled.
            action.setBackgroundResource(item.isEnabled() ? DrawableRes.device_selected : DrawableRes.device_unselected);
        } catch (Exception e) {
        }
        return v;
    }
}
