/*
 * Binds a list of KeyValuePair commands to rows of a list view. Each row shows the pair's key and
 * value in two text views. Its submit button carries that pair as its tag, so one
 * AdapterClickListener type can read back the clicked command. The activity is kept so that
 * listener can open its dialog on it.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lorvobex.ntotracking.SettingView.NTSettingCommandViewActivity;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import app.model.KeyValuePair;

import java.util.ArrayList;

public class CommandListAdapter extends BaseAdapter {
    final NTSettingCommandViewActivity activity;
    /**
     * The constructor replaces this empty list with the caller's own list object. Every element
     * must be a KeyValuePair, because getView casts each one.
     */
    ArrayList items = new ArrayList();

    private LayoutInflater inflater;
    public CommandListAdapter(NTSettingCommandViewActivity activity, Context context, ArrayList list) {
        this.activity = activity;
        this.items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids run from 0 to getCount() - 1.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = inflater.inflate(LayoutRes.commandItem, null);
        KeyValuePair commandItem = (KeyValuePair) items.get(i);

        Button cmd_submit_button = (Button) convertView.findViewById(IdRes.commandSubmitButton);
        cmd_submit_button.setOnClickListener(new AdapterClickListener(this));
        // The tag is the only link from the button back to its command when the click arrives.
        cmd_submit_button.setTag(commandItem);

        TextView cmd_cmd_seq = (TextView)convertView.findViewById(IdRes.commandSequenceText);
        TextView cmd_cmd_result = (TextView)convertView.findViewById(IdRes.commandResultText);

        cmd_cmd_seq.setText(commandItem.getKey());
        cmd_cmd_result.setText(commandItem.getValue());

        return convertView;
    }
}
