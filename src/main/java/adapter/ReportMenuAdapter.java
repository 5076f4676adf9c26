/*
 * Adapts two parallel arrays, labels and icon resource ids, to a grid. The count comes from labels
 * alone, so icons must be at least as long and hold no null at any shown index.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import resourceIds.IdRes;
import resourceIds.LayoutRes;

/**
 * Cells of the reports centre's grid: the icon and the label at the same index.
 */
public class ReportMenuAdapter extends BaseAdapter {
    final Activity activity;
    public String[] labels;
    public Integer[] icons;
    private LayoutInflater inflater;

    public ReportMenuAdapter(Context context, Activity activity, String[] labels, Integer[] icons) {
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is refilled in place. A new one is inflated against parent without being
        // attached, and the grid attaches it itself.
        View view = convertView != null ? convertView : inflater.inflate(LayoutRes.reportMenuItem, parent, false);
        // The icon is set as the view's background, unboxed from Integer.
        view.findViewById(IdRes.reportMenuItemIcon).setBackgroundResource(icons[position]);
        ((TextView) view.findViewById(IdRes.reportMenuItemText)).setText(labels[position]);
        return view;
    }
}
