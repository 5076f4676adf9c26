/*
 * Backs the command list screen with a plain list of KeyValuePair rows, showing each key as the
 * code and each value as its description. getView builds every row from scratch and gives its send
 * button a new CommandItemClickListener bound to that row's item, so sending works per button, not
 * through the list's item clicks.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.KeyValuePair;

import resourceIds.IdRes;
import resourceIds.LayoutRes;

class CommandListAdapter extends BaseAdapter {
    /**
     * The empty list set here is replaced by the constructor, which keeps the caller's list object
     * itself, so rows added to it later show on the next redraw.
     */
    ArrayList items = new ArrayList();

    public CommandListAdapter(ngCommandListActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new row and makes a new listener.
        // Elements that are not KeyValuePair make the cast below throw.
        View view = inflater.inflate(LayoutRes.command_list_item, null);
        KeyValuePair item = (KeyValuePair) items.get(position);
        Button sendButton = view.findViewById(IdRes.item_send_button);
        sendButton.setOnClickListener(new CommandItemClickListener(this, item));
        TextView valueView = view.findViewById(IdRes.item_code);
        TextView tipView = view.findViewById(IdRes.item_description);
        valueView.setText(item.getKey());
        tipView.setText(item.getValue());
        return view;
    }

    private final ngCommandListActivity activity;
    private LayoutInflater inflater;
}
