/*
 * Adapts a list of SettingItem to a settings ListView, one title and value per row. The list is
 * kept by reference, so edits to it show once the adapter is notified that its data changed.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import bean.SettingItem;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

/**
 * Rows of a settings list, each the item's title with its value on the right.
 */
public class SettingAdapter extends BaseAdapter {
    private final List<SettingItem> items;
    private final LayoutInflater inflater;

    public SettingAdapter(Context context, List<SettingItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows the list's current size on each call.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both texts are rewritten so that no value from another
        // position survives.
        View view = convertView != null ? convertView : inflater.inflate(LayoutRes.settingItem, parent, false);
        SettingItem item = items.get(position);
        ((TextView) view.findViewById(IdRes.settingTitle)).setText(item.getTitle());
        ((TextView) view.findViewById(IdRes.settingValue)).setText(item.getValue());
        return view;
    }
}
