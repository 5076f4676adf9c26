/*
 * Shows a string array as a list of option rows. Each row is a freshly inflated layout whose
 * button shows the item text and reports its position through DeviceButtonListener.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class DeviceListAdapter extends BaseAdapter {

	final MainActivity activity;

	private LayoutInflater inflater;

	/**
	 * The constructor assigns the caller's array directly, so later changes to it are what
	 * getCount and getView read on the next refresh.
	 */
	String[] items;
	
	public DeviceListAdapter(MainActivity activity, Context context, String[] items) {
		super();
		this.activity = activity;

		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int currentItem) {
		return this.items[currentItem];
	}

	@Override
	public long getItemId(int currentItem) {
		return currentItem;
	}

	@Override
	public View getView(int currentItem, View view, ViewGroup viewGroup) {
		// The recycled view passed in is ignored, so every call inflates a new row.
		View convertView = this.inflater.inflate(LayoutRes.option_list_item, null);


		TextView title = (TextView)convertView.findViewById(IdRes.item_title);

		Button optionButton = (Button)convertView.findViewById(IdRes.item_button);

		// Each row gets its own listener bound to currentItem, so the position handed to
		// handleOption matches the row that was clicked.
		optionButton.setOnClickListener(new DeviceButtonListener(this, currentItem));
		optionButton.setText(items[currentItem]);
		return convertView;
	}

}
