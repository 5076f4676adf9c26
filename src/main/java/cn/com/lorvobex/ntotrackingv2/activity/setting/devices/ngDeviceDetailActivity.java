/*
 * Shows one device's fields for viewing, or an empty form for adding a device, depending on the
 * numeric "device_id" string extra. onInit reads that extra and, when it is positive, fills the
 * edit texts from the AppShare entry with that id; it also shows or hides the unbind, reset,
 * reboot and upgrade buttons to match. initData attaches DeviceDetailClickListener to the two
 * title-bar frames. The right-hand icon reflects AppShare's sound flag, and the click listener
 * calls refreshIcon after flipping that flag.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import event.EventInfo;
import app.model.ItemConfig;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class ngDeviceDetailActivity extends MBBaseActivity {

    private FrameLayout backLayout;
    private FrameLayout toggleLayout;

    private ImageView toggleIcon;

    private EditText deviceNameEdit;
    private EditText deviceCodeEdit;
    private EditText phoneEdit;
    private EditText serialEdit;
    private EditText ownerEdit;
    private EditText remarkEdit;
    private EditText plateEdit;

    private Button extraButton;
    private Button confirmButton;
    private Button unbindButton;
    private Button resetButton;
    private Button rebootButton;
    private Button upgradeButton;

    /**
     * Null for a new device, or when AppShare has no entry with the given id.
     */
    private ItemConfig device;

    View.OnClickListener clickListener = new DeviceDetailClickListener(this);

    /**
     * Static bridge so DeviceDetailClickListener can call the private updateIcon; onInit must have
     * set toggleIcon before the first call.
     */
    static void refreshIcon(ngDeviceDetailActivity detailActivity) {
        detailActivity.updateIcon();
    }

    private void updateIcon() {
        if (AppShare.getInstance().isSoundEnabled()) {
            toggleIcon.setBackgroundResource(DrawableRes.logo_off);
        } else {
            toggleIcon.setBackgroundResource(DrawableRes.logo_on);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_device_detail;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        backLayout = findViewById(IdRes.flback);
        backLayout.setVisibility(View.VISIBLE);
        toggleLayout = findViewById(IdRes.flnext);
        toggleIcon = findViewById(IdRes.iv_right);
        toggleLayout.setVisibility(View.VISIBLE);
        deviceNameEdit = findViewById(IdRes.edt_title);
        deviceCodeEdit = findViewById(IdRes.edt_code);
        phoneEdit = findViewById(IdRes.edt_phone);
        serialEdit = findViewById(IdRes.edt_sn);
        ownerEdit = findViewById(IdRes.edt_owner);
        remarkEdit = findViewById(IdRes.edt_remark);
        plateEdit = findViewById(IdRes.et_plate);
        // A phone-number keyboard.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        unbindButton = findViewById(IdRes.btn_delete);
        resetButton = findViewById(IdRes.btn_reset);
        rebootButton = findViewById(IdRes.btn_reboot);
        upgradeButton = findViewById(IdRes.btn_upgrade);
        confirmButton = findViewById(IdRes.btn_confirm);
        // Both shown callers put this extra as a decimal string, with "-1" for a new device. A
        // missing or non-numeric value makes Integer.parseInt throw NumberFormatException.
        String extra = getIntent().getStringExtra("device_id");
        if (Integer.parseInt(extra) > 0) {
            device = AppShare.getInstance().getTabById(Integer.parseInt(extra));
            // When no entry matches, the fields stay empty, but the id is still positive, so the
            // management buttons below are still shown.
            if (device != null) {
                // Not filled from same-named getters: the name field takes the serial number,
                // and the code field takes the plate number.
                this.deviceNameEdit.setText(device.getSerialNumber());
                this.deviceCodeEdit.setText(device.getPlateNumber());
                // As with the first two fields, these are not paired by name: serialEdit shows the
                // password, and ownerEdit, remarkEdit and plateEdit show contacts 1, 2 and 3.
                this.phoneEdit.setText(device.getSimNumber());
                this.serialEdit.setText(device.getPassword());
                this.ownerEdit.setText(device.getContact1());
                this.remarkEdit.setText(device.getContact2());
                this.plateEdit.setText(device.getContact3());
            }
        }

        // a non-positive id means a new device is being added
        if (Integer.parseInt(extra) <= 0) {
            unbindButton.setEnabled(false);
            resetButton.setEnabled(false);
            rebootButton.setEnabled(false);
            upgradeButton.setEnabled(false);
            unbindButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            rebootButton.setVisibility(View.GONE);
            upgradeButton.setVisibility(View.GONE);
            // The new-device form fixes this field to "8888" and disables it, so the user cannot
            // change the value.
            serialEdit.setText("8888");
            serialEdit.setEnabled(false);
        } else {
            unbindButton.setEnabled(true);
            resetButton.setEnabled(true);
            rebootButton.setEnabled(true);
            upgradeButton.setEnabled(true);
            unbindButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);
            rebootButton.setVisibility(View.VISIBLE);
            upgradeButton.setVisibility(View.VISIBLE);

        }


        // These two buttons are hidden whatever the id, after the mode-dependent buttons above are
        // set.
        extraButton = findViewById(IdRes.btn_unbind);
        extraButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        // Draws the icon from the current sound flag, now that toggleIcon has been found.
        updateIcon();
    }

    @Override
    public void initData() {
        // Both frames share one listener, which tells them apart by view id.
        backLayout.setOnClickListener(clickListener);
        toggleLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onNetworkData(String networkFlag, Object obj) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * No code in this class posts handler messages, so every message is left unhandled by
     * returning false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
