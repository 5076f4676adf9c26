/*
 * Adapter that shows the chooser activity's device list, one row per ItemConfig with its plate
 * number, an edit button and a select button. Both buttons get listeners bound to the row
 * position, and these route back through the activity to open the form or change the selection.
 * The select button's background shows whether that device is the enabled one.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.ItemConfig;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class DeviceListAdapter extends BaseAdapter
{
	final NTChooseViewActivity activity;
    ArrayList devices;
    private LayoutInflater inflater;

    public DeviceListAdapter(NTChooseViewActivity activity, Context context, ArrayList data)
    {
      this.activity = activity;
      this.devices = new ArrayList();
      // The adapter keeps the caller's list itself, so changes the activity makes to its items
      // show after notifyDataSetChanged.
      devices = data;
      inflater = LayoutInflater.from(context);
    }

    
    public int getCount()
    {
      return this.devices.size();
    }

    
    public Object getItem(int position)
    {
      return this.devices.get(position);
    }

    public long getItemId(int i)
    {
      return i;
    }

    
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // A fresh row is inflated on every call and convertView is not reused, so the listeners and
      // background are set anew for each row shown.
      View itemView = inflater.inflate(LayoutRes.item_device, null);
      ItemConfig device = (ItemConfig)this.devices.get(position);
      ((TextView)itemView.findViewById(IdRes.device_title)).setText(device.getPlateNumber());      
      
      Button editButton = (Button)itemView.findViewById(IdRes.edit_button);
      editButton.setOnClickListener(new EditDeviceClickListener(this, position));
      Button selectButton = (Button)itemView.findViewById(IdRes.select_button);
      selectButton.setOnClickListener(new SelectDeviceClickListener(this, position));
      if (device.isEnabled()){
    	  selectButton.setBackgroundResource(DrawableRes.device_selected);
      }
      else{
    	  selectButton.setBackgroundResource(DrawableRes.device_unselected);
      }
      return itemView;
    }
}
