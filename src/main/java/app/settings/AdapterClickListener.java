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
        // The row's command goes to the current device by SMS, after the user confirms it. A row
        // with a value (100*x#, 101*Y*XXX#, ...) asks for it first and sends it in the place of
        // its placeholder (x, Y*XXX), which the input shows as its hint.
        KeyValuePair command = (KeyValuePair) v.getTag();
        ItemConfig device = AppShare.getInstance().getCurrentTab();
        if (command.getKey().contains("*")) {
            new DataOptionDialog(adapter.activity, device.getSimNumber()).showNumberInput(command.getValue(), "", device.getPassword() + "#" + command.getKey().replaceAll("\\*.*#", "*xxx#"), command.getKey().replaceAll("^\\d+\\*|#$", ""));
            return;
        }
        new DataOptionDialog(adapter.activity, device.getSimNumber()).sendCommand(command.getValue(), "", device.getPassword() + "#" + command.getKey());
    }
}
