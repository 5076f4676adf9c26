package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.view.View;

import app.dataoption.DataOptionDialog;
import app.model.ItemConfig;
import app.model.KeyValuePair;
import cn.com.lorvobex.AppShare;

/**
 * Attached to each row's send button by CommandListAdapter.getView. It sends the row's command to
 * the current device the way the control screens do: by SMS as "<password>#<code>", or to the
 * server with the device's id and type.
 */
class CommandItemClickListener implements View.OnClickListener {
    CommandItemClickListener(CommandListAdapter adapter, KeyValuePair item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ItemConfig device = AppShare.getInstance().getCurrentTab();
        // Without a current device there is nothing to address.
        if (device == null) {
            return;
        }
        DataOptionDialog dialog = new DataOptionDialog(view.getContext(), device.getSimNumber());
        // A row with a value (100*x#, 101*Y*XXX#, ...) asks for it first, as the More screen's
        // "xxx" rows do, and sends it in the place of its placeholder (x, Y*XXX), the input's hint.
        String code = item.getKey().replaceAll("\\*.*#", "*xxx#");
        String hint = item.getKey().replaceAll("^\\d+\\*|#$", "");
        if (code.contains("xxx") && !AppShare.getInstance().isSoundEnabled()) {
            dialog.showNumberInput(item.getValue(), "", device.getPassword() + "#" + code, hint);
        } else if (code.contains("xxx")) {
            dialog.showNumberInputDialog(item.getValue(), "", device.getSerialNumber(), device.getDeviceType(), code, "phone", device.getPassword() + "#", AppShare.getInstance().getUserId(), hint);
        } else if (!AppShare.getInstance().isSoundEnabled()) {
            dialog.showAlert(item.getValue(), device.getPassword() + "#" + item.getKey());
        } else {
            dialog.showDataConfirmDialog(item.getValue(), "", device.getSerialNumber(), device.getDeviceType(), item.getKey(), "phone", device.getPassword() + "#", AppShare.getInstance().getUserId());
        }
    }

    private final CommandListAdapter adapter;
    private final KeyValuePair item;
}
