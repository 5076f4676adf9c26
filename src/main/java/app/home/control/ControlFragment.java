/*
 * Shows the selected device's name, online colour, alarm frame and lock and toggle state, and
 * sends numbered commands to it. State comes from the AppShare singleton. refreshDeviceView copies
 * the current tab into deviceInfo and derives statusFlag and the button images from its parsed
 * status string. The command methods read deviceInfo and the sound flag. The listener classes in
 * this package reach private members only through the static bridges, and onResume and native
 * device, tracking and alarm events drive the refreshes.
 */
package app.home.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;

import java.io.InputStream;
import java.util.ArrayList;

import resourceIds.ClickIds;
import resourceIds.ColorRes;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import app.map.StatusParser;

import app.dataoption.DataOptionDialog;

import patternUtil.EventLogger;
import util.ToastUtil;

import app.model.ItemConfig;

import resourceIds.BaseFragment;

import event.DeviceEvent;
import event.EventInfo;
import event.NativeEvent;

import response.AlarmResponse;

public class ControlFragment extends BaseFragment {

    private String mParam1;
    private String mParam2;
    /**
     * Shared by the devices, share and alarm frames and the two text links; it is built with this
     * at field initialization so its bridge calls reach this fragment.
     */
    View.OnClickListener topClickListener = new ControlClickListener(this);
    private TextView deviceNameView;
    private FrameLayout devicesFrame;
    private ImageView devicesIcon;
    private FrameLayout shareFrame;
    private ImageView shareIcon;
    private FrameLayout alarmFrame;
    private ImageView alarmIcon;
    private ImageButton firstControlButton;
    private ImageButton secondControlButton;
    private ImageButton thirdControlButton;
    private ImageButton moreButton;
    private ImageButton toggleButton;
    private TextView logInfoText;
    private TextView instructionsText;
    /**
     * Holds 0 or 1, copied from index 20 of the parsed status in refreshDeviceView. It keeps its
     * previous value, 0 at first, when the parsed status has 26 characters or fewer.
     * LongPressListener reads it to choose between commands 011 and 012.
     */
    private int statusFlag;
    /**
     * The device that commands target, replaced from AppShare's current tab on every refresh. It
     * can be null, and the checks and command methods expect it to be set.
     */
    private ItemConfig deviceInfo;
    /**
     * Decodes a raw image resource as RGB_565, two bytes per pixel instead of four for ARGB_8888,
     * and wraps it as a background drawable. If stream decoding throws, the resource is decoded
     * again with default options.
     */
    private BitmapDrawable loadBitmap(int resourceId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = getResources().openRawResource(resourceId);
        Bitmap bitmap = null;
        BitmapDrawable drawable = null;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opt);
            drawable =  new BitmapDrawable(getResources(), bitmap);
        }catch (Exception error) {
            bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            drawable = new BitmapDrawable(getResources(), bitmap);
        }
        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        return drawable;
    }

    View.OnClickListener controlClickListener = new ActionClickListener(this);
    View.OnLongClickListener longClickListener = new LongPressListener(this);

    /**
     * Rejects only a device type of exactly "JT88" and shows an unsupported-device message; any
     * other type passes.
     */
    private boolean isSupportedDeviceType() {
        String responseText = deviceInfo.getDeviceType();
        if (responseText.equals("JT88")) {
            ToastUtil.show(getActivity(), getResources().getString(StringRes.deviceTypeUnsupported));
            return false;
        }
        return true;
    }

    /**
     * An empty SIM number fails with a message, since every command dialog is built on that
     * number.
     */
    private boolean hasPhoneNumber() {
        String phoneNumber = deviceInfo.getSimNumber();
        if (phoneNumber.length() <= 0) {
            ToastUtil.show(getActivity(), getResources().getString(StringRes.phoneNumberMissing));
            return false;
        }
        return true;
    }

    /**
     * Only the user token values "3" or "4" pass; any other value shows a permission message and
     * returns false.
     */
    private boolean isAdminRole() {
        String role = AppShare.getInstance().getUserToken();
        if (role.equals("3") || role.equals("4")) {
            return true;
        }
        ToastUtil.show(getActivity(), getResources().getString(StringRes.permissionDenied));
        return false;
    }

    /**
     * Toggle command 012, reached through handleMessage when statusFlag is 1. With sound off, one
     * string of the password plus "#012#" goes to showAlert, so password 1234 gives "1234#012#".
     * With sound on, showDataConfirmDialog gets the code "012#" and the password with a trailing
     * "#" as separate arguments, plus the serial, type and user id.
     */
    private void sendCommand012() {
        String label = getResources().getString(StringRes.command012Title);
        EventLogger.log(getActivity(), ClickIds.toggleControl);
        DataOptionDialog dialog = new DataOptionDialog(getActivity(), deviceInfo.getSimNumber());

        if (!AppShare.getInstance().isSoundEnabled()) {
            dialog.showAlert(label, deviceInfo.getPassword() + "#012#");
        } else {
            dialog.showDataConfirmDialog(label, "", deviceInfo.getSerialNumber(), deviceInfo.getDeviceType(), "012#", "phone", deviceInfo.getPassword() + "#", AppShare.getInstance().getUserId());
        }
    }

    private void updateShareIcon() {
        if (AppShare.getInstance().isSoundEnabled()) {
            shareIcon.setBackgroundResource(DrawableRes.shareOn);
        } else {
            shareIcon.setBackgroundResource(DrawableRes.shareOff);
        }
    }

    private void refreshDeviceView() {
        try {
            deviceInfo = AppShare.getInstance().getCurrentTab();
            // The buttons and toggle are reset before the null check. With no current device they
            // keep these default images, while the name text and colour keep whatever was last
            // shown.
            firstControlButton.setBackgroundResource(DrawableRes.firstControlNormal);
            secondControlButton.setBackgroundResource(DrawableRes.secondControlNormal);
            thirdControlButton.setBackgroundResource(DrawableRes.thirdControlNormal);
            toggleButton.setBackgroundDrawable(loadBitmap(DrawableRes.toggleOff));

            if (deviceInfo == null) {
                return;
            }

            deviceNameView.setText("【 " + deviceInfo.getPlateNumber() + " 】");

            String status = deviceInfo.settings.getOnline();
            // Only an online value of exactly "1" gets the active colour; anything else gets the
            // inactive one.
            if (status.equals("1")) {
                deviceNameView.setTextColor(getContext().getColor(ColorRes.statusActive));
            } else {
                deviceNameView.setTextColor(getContext().getColor(ColorRes.statusInactive));
            }

            // The alarm frame is hidden on every refresh, then shown again for a pending alarm.
            setAlarmVisible("");

            ArrayList items = AppShare.getInstance().getItems();
            // Only the first alarm is read, cast to AlarmResponse.Alarm. Its alarm_time only has
            // to be non-empty to show the frame.
            if (items.size() > 0) {
                // a pending alarm shows the alarm frame
                setAlarmVisible(((AlarmResponse.Alarm) items.get(0)).alarm_time);
            }

            String trackingData = deviceInfo.settings.getStatus();
            if (trackingData == null) {
                trackingData = "";
            }

            String parsedData = StatusParser.parse(trackingData);
            // The parsed status needs at least 27 characters. Index 20 sets the toggle and
            // statusFlag, and index 22 picks which of the first two buttons is active. For
            // example, index 20 = "1" and index 22 = "0" shows the toggle on, sets statusFlag to 1
            // and marks the second button active. Shorter results keep the defaults set above.
            if (parsedData.length() > 26) {
                String lockState = parsedData.substring(22, 23);
                String toggleState = parsedData.substring(20, 21);
                if (toggleState.equals("1")) {
                    toggleButton.setBackgroundDrawable(loadBitmap(DrawableRes.toggleOn));
                    statusFlag = 1;
                } else {
                    toggleButton.setBackgroundDrawable(loadBitmap(DrawableRes.toggleOff));
                    statusFlag = 0;
                }
                if (lockState.equals("1")) {
                    firstControlButton.setBackgroundResource(DrawableRes.firstControlActive);
                    secondControlButton.setBackgroundResource(DrawableRes.secondControlNormal);
                } else {
                    firstControlButton.setBackgroundResource(DrawableRes.firstControlNormal);
                    secondControlButton.setBackgroundResource(DrawableRes.secondControlActive);
                }
            }
        } catch (Exception error) {
        }
    }

    /**
     * Command 013 runs after ActionClickListener's gates, including the device-type check, and
     * does no checks of its own. The third button is marked active on either path.
     */
    private void sendCommand013() {
        DataOptionDialog dialog = new DataOptionDialog(getActivity(), deviceInfo.getSimNumber());
        if (!AppShare.getInstance().isSoundEnabled()) {
            // The plain path passes password + "#013#" in one string. The sound path passes "013#"
            // and password + "#" separately.
            dialog.sendCommand(getResources().getString(StringRes.command013Title), "", deviceInfo.getPassword() + "#013#");
        } else {
            dialog.postCodeMessage(getResources().getString(StringRes.command013Title), "", deviceInfo.getSerialNumber(), deviceInfo.getDeviceType(), "013#", "phone", deviceInfo.getPassword() + "#", AppShare.getInstance().getUserId());
        }
        thirdControlButton.setBackgroundResource(DrawableRes.thirdControlActive);
    }

    /**
     * Command 01. The device-type check runs only when sound is off, and a rejected type returns
     * before the images change. With password 1234, the plain path sends "1234#01#". The sound
     * path passes "01#" and "1234#" separately.
     */
    private void sendCommand01() {
        DataOptionDialog dialog = new DataOptionDialog(getActivity(), deviceInfo.getSimNumber());
        if (!AppShare.getInstance().isSoundEnabled()) {
            if (!isSupportedDeviceType()) {
                return;
            }
            dialog.sendCommand(getResources().getString(StringRes.command01Title), "", deviceInfo.getPassword() + "#01#");
        } else {
            dialog.postCodeMessage(getResources().getString(StringRes.command01Title), "", deviceInfo.getSerialNumber(), deviceInfo.getDeviceType(), "01#", "phone", deviceInfo.getPassword() + "#", AppShare.getInstance().getUserId());
        }
        // The first two buttons are drawn as exclusive states, matching what index 22 of the
        // status sets in refreshDeviceView.
        firstControlButton.setBackgroundResource(DrawableRes.firstControlActive);
        secondControlButton.setBackgroundResource(DrawableRes.secondControlNormal);
    }

    /**
     * Same flow as sendCommand01 with code 02, marking the second button active instead.
     */
    private void sendCommand02() {
        DataOptionDialog dialog = new DataOptionDialog(getActivity(), deviceInfo.getSimNumber());
        if (!AppShare.getInstance().isSoundEnabled()) {
            if (!isSupportedDeviceType()) {
                return;
            }
            dialog.sendCommand(getResources().getString(StringRes.command02Title), "", deviceInfo.getPassword() + "#02#");
        } else {
            dialog.postCodeMessage(getResources().getString(StringRes.command02Title), "", deviceInfo.getSerialNumber(), deviceInfo.getDeviceType(), "02#", "phone", deviceInfo.getPassword() + "#", AppShare.getInstance().getUserId());
        }
        firstControlButton.setBackgroundResource(DrawableRes.firstControlNormal);
        secondControlButton.setBackgroundResource(DrawableRes.secondControlActive);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                sendCommand011();
                toggleButton.setEnabled(true);
                break;
            case 2:
                sendCommand012();
                toggleButton.setEnabled(true);
                break;
        }
        return false;
    }

    /**
     * A non-empty alarm text shows the alarm frame, and an empty one hides it. A pending alarm
     * passes its text, which shows it.
     */
    private void setAlarmVisible(String alarmText) {
        if (alarmText.length() > 0) {
            alarmFrame.setVisibility(View.VISIBLE);
        } else {
            alarmFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Built like sendCommand012 with code 011, so password 1234 gives "1234#011#" on the plain
     * path.
     */
    private void sendCommand011() {
        String label = getResources().getString(StringRes.command011Title);
        EventLogger.log(getActivity(), ClickIds.toggleControl);
        DataOptionDialog dialog = new DataOptionDialog(getActivity(), deviceInfo.getSimNumber());
        if (!AppShare.getInstance().isSoundEnabled()) {
            dialog.showAlert(label, deviceInfo.getPassword() + "#011#");
        } else {
            dialog.showDataConfirmDialog(label, "", deviceInfo.getSerialNumber(), deviceInfo.getDeviceType(), "011#", "phone", deviceInfo.getPassword() + "#", AppShare.getInstance().getUserId());
        }
    }

    /**
     * These static bridges give the listener classes and RefreshTask access to a given fragment's
     * private state and methods.
     */
    static int getStatusFlag(ControlFragment fragment) {
        return fragment.statusFlag;
    }

    static ItemConfig getDeviceInfo(ControlFragment fragment) {
        return fragment.deviceInfo;
    }

    static boolean checkSupportedDevice(ControlFragment fragment) {
        return fragment.isSupportedDeviceType();
    }

    static boolean checkPhoneNumber(ControlFragment fragment) {
        return fragment.hasPhoneNumber();
    }

    static boolean checkAdminRole(ControlFragment fragment) {
        return fragment.isAdminRole();
    }

    static void triggerShareIconUpdate(ControlFragment fragment) {
        fragment.updateShareIcon();
    }

    static void triggerDeviceRefresh(ControlFragment fragment) {
        fragment.refreshDeviceView();
    }

    static void triggerCommand013(ControlFragment fragment) {
        fragment.sendCommand013();
    }

    static void triggerCommand01(ControlFragment fragment) {
        fragment.sendCommand01();
    }

    static void triggerCommand02(ControlFragment fragment) {
        fragment.sendCommand02();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.controlFragment;
    }

    @Override
    public void initViews(Bundle state) {
        deviceNameView = (TextView) rootView.findViewById(IdRes.deviceNameText);
        deviceNameView.setText(getResources().getString(StringRes.deviceNameDefault));
        devicesFrame = (FrameLayout) rootView.findViewById(IdRes.devicesFrame);
        devicesIcon = (ImageView) rootView.findViewById(IdRes.devicesIcon);

        shareFrame = (FrameLayout) rootView.findViewById(IdRes.shareFrame);
        shareIcon = (ImageView) rootView.findViewById(IdRes.shareIcon);

        devicesFrame.setVisibility(View.VISIBLE);
        shareFrame.setVisibility(View.VISIBLE);

        alarmFrame = (FrameLayout) rootView.findViewById(IdRes.alarmFrame);
        alarmIcon = (ImageView) rootView.findViewById(IdRes.alarmIcon);

        alarmFrame.setVisibility(View.GONE);

        alarmIcon.setBackgroundResource(DrawableRes.alarmIcon);
        devicesIcon.setBackgroundResource(DrawableRes.devicesIcon);
        shareIcon.setBackgroundResource(DrawableRes.shareDefault);

        firstControlButton = (ImageButton) rootView.findViewById(IdRes.firstControlButton);
        secondControlButton = (ImageButton) rootView.findViewById(IdRes.secondControlButton);
        thirdControlButton = (ImageButton) rootView.findViewById(IdRes.thirdControlButton);
        moreButton = (ImageButton) rootView.findViewById(IdRes.moreButton);
        toggleButton = (ImageButton) rootView.findViewById(IdRes.toggleButton);
        logInfoText = (TextView) rootView.findViewById(IdRes.logInfoText);
        instructionsText = (TextView) rootView.findViewById(IdRes.instructionsText);
        updateShareIcon();
    }

    @Override
    public void bindListeners() {
        devicesFrame.setOnClickListener(topClickListener);
        shareFrame.setOnClickListener(topClickListener);
        alarmFrame.setOnClickListener(topClickListener);
        firstControlButton.setOnClickListener(controlClickListener);
        secondControlButton.setOnClickListener(controlClickListener);
        thirdControlButton.setOnClickListener(controlClickListener);
        moreButton.setOnClickListener(controlClickListener);
        toggleButton.setOnClickListener(controlClickListener);
        logInfoText.setOnClickListener(topClickListener);
        instructionsText.setOnClickListener(topClickListener);
        toggleButton.setOnLongClickListener(longClickListener);
    }

    @Override
    public void onNetworkData(String extras, Object value) {

    }

    @Override
    public void onEmptyEvent(EventInfo info) {

    }

    @Override
    public void onErrorEvent(EventInfo info) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Device and tracking events both rebuild the whole view, and the alarm event only sets the
     * alarm frame's visibility. Other names do nothing beyond the base class handling.
     */
    @Override
    public void onMessageNativeEvent(NativeEvent nativeEvent) {
        super.onMessageNativeEvent(nativeEvent);
        switch (nativeEvent.name) {
            case "EVENT_API_GET_DEVICES":
                DeviceEvent event = (DeviceEvent) nativeEvent;
                refreshDeviceView();
                break;
            case "EVENT_API_GET_TRACKING":
                refreshDeviceView();
                break;
            case "EVENT_API_GET_ALARM":
                // The text passed below is a fixed prefix plus the plate, so it is never empty and
                // any stored alarm shows the frame. An empty list hides it.
                ArrayList items = AppShare.getInstance().getItems();
                if (items.size() > 0) {
                    // a pending alarm shows the alarm frame
                    setAlarmVisible(new StringBuilder("车牌号码 ：").append(((AlarmResponse.Alarm) items.get(0)).license_plate).toString());
                }else{
                    setAlarmVisible("");
                }
                break;
        }
    }

    @Override
    public void onMessageNetworkEvent(EventInfo info) {
        super.onMessageNetworkEvent(info);
    }

    /**
     * The share icon is redrawn at once, and RefreshTask rebuilds the device view one second
     * later. The Handler is bound to the calling thread's looper, and each resume posts one more
     * task.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateShareIcon();
        new Handler().postDelayed(new RefreshTask(this), 1000L);
    }
}
