package app.settings;

import android.view.View;

import app.dataoption.DataOptionDialog;
import app.model.ItemConfig;
import app.model.KeyValuePair;
import cn.com.lorvobex.AppShare;

/**
 * Click handler for a command row's submit button; it keeps the owning adapter.
 */
class AdapterClickListener implements View.OnClickListener {
    final CommandListAdapter adapter;
    AdapterClickListener(CommandListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row's command goes to the current device by SMS, after the user confirms it.
        KeyValuePair command = (KeyValuePair) v.getTag();
        ItemConfig device = AppShare.getInstance().getCurrentTab();
        new DataOptionDialog(adapter.activity, device.getLabel()).sendCommand(command.getValue(), "", device.getUrl() + "#" + command.getKey());
    }
}
