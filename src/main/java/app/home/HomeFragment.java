/*
 * Home screen fragment that hosts a map fragment and shows the selected device's plate, online
 * colour, times, speed, access bits, address and an alarm banner. initViews finds the views and
 * adds the map fragment. bindListeners sends every click to one HomeClickListener. Data is pulled
 * from the AppShare singleton whenever a tracking, alarm or devices native event arrives, and
 * again 1.5 seconds after each resume. The package helper classes reach private state and methods
 * only through the static accessors.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.lorvobex.AppShare;

import java.util.ArrayList;

import resourceIds.Anims;
import resourceIds.ColorRes;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import resourceIds.BaseFragment;
import event.DeviceEvent;
import event.EventInfo;
import event.NativeEvent;
import app.map.StatusParser;
import app.mapview.MapFragment;
import app.model.ItemConfig;
import response.AlarmResponse;
import config.PreferenceKeys;
import k1.AppPreferences;

public class HomeFragment extends BaseFragment {
    /**
     * A single listener serves all clickable views and tells them apart by view id.
     */
    View.OnClickListener clickListener = new HomeClickListener(this);

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramOne; private String paramTwo;

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_home;
    }

    private TextView titleView;
    private FrameLayout deviceLayout;
    private ImageView deviceIcon;
    private FrameLayout settingsLayout;
    private ImageView settingsIcon;
    private TextView comingSoonButton;
    private TextView historyButton;
    private TextView trackingButton;

    private TextView statusLabel;
    private TextView infoLine1;
    private TextView infoLine2;
    private TextView speedLine;
    private TextView accessLine;
    private TextView addressLine;

    private RelativeLayout trackingPanel;
    private ImageButton hidePanelButton;
    private ImageButton zoomInButton;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private ImageButton extraButton;
    private ImageButton alarmButton;
    private TextView alarmText;

    /**
     * Dereferences the view fields set in initViews, so initViews must have run first or these
     * calls throw NullPointerException.
     */
    @Override
    public void bindListeners() {
        deviceLayout.setOnClickListener(clickListener);
        settingsLayout.setOnClickListener(clickListener);
        hidePanelButton.setOnClickListener(clickListener);
        extraButton.setOnClickListener(clickListener);
        zoomInButton.setOnClickListener(clickListener);
        previousButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        trackingButton.setOnClickListener(clickListener);
        historyButton.setOnClickListener(clickListener);
        comingSoonButton.setOnClickListener(clickListener);
        alarmButton.setOnClickListener(clickListener);
        alarmText.setOnClickListener(clickListener);
    }

    /**
     * A non-empty title widens the banner to full width and shows the active alarm icon with the
     * text. An empty title restores the normal icon, clears the text and lets the banner wrap its
     * content.
     */
    private void setBannerText(String title) {
        View bannerLayout = rootView.findViewById(IdRes.banner_layout);
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();

        if (title.length() > 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            alarmButton.setBackgroundResource(DrawableRes.alarm_active);
            alarmText.setText(title);
        } else {
            alarmButton.setBackgroundResource(DrawableRes.alarm_normal);
            alarmText.setText("");
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The modified params are set back so the width change is applied.
        bannerLayout.setLayoutParams(params);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = rootView.findViewById(IdRes.title_view);
        titleView.setText(getResources().getString(StringRes.home_title));
        // Runs before the remaining views are looked up; it only needs the activity's fragment
        // manager and the map container.
        setupFragment();

        deviceLayout = rootView.findViewById(IdRes.device_layout);
        deviceIcon = rootView.findViewById(IdRes.device_icon);
        settingsLayout = rootView.findViewById(IdRes.settings_layout);
        settingsIcon = rootView.findViewById(IdRes.settings_icon);

        deviceLayout.setVisibility(View.VISIBLE);
        settingsLayout.setVisibility(View.VISIBLE);
        deviceIcon.setBackgroundResource(DrawableRes.device_icon);
        settingsIcon.setBackgroundResource(DrawableRes.settings_icon);

        trackingPanel = rootView.findViewById(IdRes.tracking_panel);
        hidePanelButton = rootView.findViewById(IdRes.hide_panel_button);
        extraButton = rootView.findViewById(IdRes.extra_button);
        zoomInButton = rootView.findViewById(IdRes.zoom_in_button);
        previousButton = rootView.findViewById(IdRes.previous_button);
        nextButton = rootView.findViewById(IdRes.next_button);
        trackingButton = rootView.findViewById(IdRes.tracking_button);
        historyButton = rootView.findViewById(IdRes.history_button);
        comingSoonButton = rootView.findViewById(IdRes.coming_soon_button);

        statusLabel = rootView.findViewById(IdRes.status_label);
        infoLine1 = rootView.findViewById(IdRes.info_line1);
        infoLine2 = rootView.findViewById(IdRes.info_line2);
        speedLine = rootView.findViewById(IdRes.speed_line);
        accessLine = rootView.findViewById(IdRes.access_line);
        addressLine = rootView.findViewById((IdRes.address_line));

        alarmButton = rootView.findViewById(IdRes.alarm_button);
        alarmText = rootView.findViewById(IdRes.alarm_text);
        // The banner starts empty; it is filled only when an alarm event arrives.
        alarmButton.setBackgroundResource(DrawableRes.alarm_normal);
        alarmText.setText("");
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {

    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onNetworkData(String key, Object data) {

    }

    /**
     * Attaches and starts the panel_show layout animation, then makes the panel visible.
     */
    private void showTrackingPanel() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), Anims.panel_show);
        trackingPanel.setLayoutAnimation(controller);
        trackingPanel.startLayoutAnimation();
        trackingPanel.setVisibility(View.VISIBLE);
    }

    private void hideTrackingPanel() {
        trackingPanel.setVisibility(View.GONE);
    }

    // 地图碎片
    private MapFragment trackingFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ItemConfig selectedDevice;

    /**
     * Reset to 0 whenever setupFragment adds the map.
     */
    private int pageIndex = 0;

    /**
     * Package-level accessors through which HomeClickListener, HomeRefreshTask and
     * MapListenerAdapter reach this fragment's private fields and methods.
     */
    static MapFragment trackingFragmentOf(HomeFragment fragment) {
        return fragment.trackingFragment;
    }

    static ItemConfig selectedDeviceOf(HomeFragment fragment) {
        return fragment.selectedDevice;
    }

    static void callHideTrackingPanel(HomeFragment fragment) {
        fragment.hideTrackingPanel();
    }

    static void callUpdateSettingsIcon(HomeFragment fragment) {
        fragment.updateSettingsIcon();
    }

    static void callUpdateDeviceInfo(HomeFragment fragment) {
        fragment.updateDeviceInfo();
    }

    static void callShowTrackingPanel(HomeFragment fragment) {
        fragment.showTrackingPanel();
    }

    /**
     * Records the map-shown flag in preferences, then adds a new MapFragment to map_container,
     * tagged with its class name. The map's refresh callback goes to MapListenerAdapter, which
     * shows the tracking panel.
     */
    private void setupFragment() {
        AppPreferences.getInstance().put(PreferenceKeys.MAP_SHOWN_KEY, PreferenceKeys.MAP_SHOWN);

        fragmentManager = getActivity().getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        trackingFragment = new MapFragment();
        trackingFragment.setRefreshCallback(new MapListenerAdapter(this));
        trackingFragment.setPage("ntotracking.location.home");

        pageIndex = 0;
        fragmentTransaction.add(IdRes.map_container,
                trackingFragment, trackingFragment.getClass().getName());

        // commit is asynchronous, so the map fragment is attached later on the main thread;
        // trackingFragment is assigned already.
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The icon follows AppShare's sound flag. It runs on every resume and after each sound toggle.
     */
    private void updateSettingsIcon() {
        if (AppShare.getInstance().isSoundEnabled()) {
            settingsIcon.setBackgroundResource(DrawableRes.sound_on);
        } else {
            settingsIcon.setBackgroundResource(DrawableRes.sound_off);
        }
    }

    /**
     * Copies the current tab into selectedDevice, which the click listener also reads. If there is
     * no current tab it returns early and the views keep their old text. The title shows the plate
     * in brackets. Its colour uses state_active when the online value equals "1" and
     * state_inactive otherwise.
     */
    private void updateDeviceInfo() {
        try {
            selectedDevice = AppShare.getInstance().getCurrentTab();

            if (selectedDevice == null) return;

            this.titleView.setText("【 " + selectedDevice.getPlateNumber() + " 】");

            if (selectedDevice.settings.getOnline().equals("1")) {
                titleView.setTextColor(getContext().getColor(ColorRes.state_active));
            } else {
                titleView.setTextColor(getContext().getColor(ColorRes.state_inactive));
            }

            // Clears the banner on every refresh; only an alarm event fills it again.
            setBannerText("");

            ArrayList<?> alarms = AppShare.getInstance().getItems();

            if (alarms.size() > 0) {

                // With an alarm, the status label shows the latest one.
                statusLabel.setText(getString(StringRes.alarm_label) + " ：" + alarmText(alarms.get(0)));
            } else {
                // With no alarms, the status label copies the title's text and its colour.
                statusLabel.setText(titleView.getText());
                statusLabel.setTextColor(titleView.getTextColors());
            }

            String status = selectedDevice.settings.getStatus();
            // A null status becomes an empty string before parsing.
            if (status == null) status = "";
            status = StatusParser.parse(status);

            StringBuilder builder = new StringBuilder();

            // Access text is built only when the parsed status has more than 26 characters. A
            // shorter string leaves the builder empty, and the access line shows just its label.
            // Characters 23, 22 and 7 each pick an on or off string. For example, a '1' at
            // position 23 adds "Acc " plus acc_on, and any other character adds acc_off.
            if (status.length() > 26) {

                if (status.substring(23, 24).equals("1")) {
                    builder.append("Acc " + getResources().getString(StringRes.acc_on));
                } else {
                    builder.append("Acc " + getResources().getString(StringRes.acc_off));
                }

                builder.append(",");

                if (status.substring(22, 23).equals("1")) {
                    builder.append(getResources().getString(StringRes.status_bit22_on));
                } else {
                    builder.append(getResources().getString(StringRes.status_bit22_off));
                }

                builder.append(",");

                if (status.substring(7, 8).equals("1")) {
                    builder.append(getResources().getString(StringRes.status_bit7_on));
                } else {
                    builder.append(getResources().getString(StringRes.status_bit7_off));
                }

                builder.append("");
            }

            infoLine1.setText(getString(StringRes.info_line1_label) + " : " + selectedDevice.settings.getLocationTime() + "(" + selectedDevice.settings.getTimezoneOffset() + ")");
            infoLine2.setText(getString(StringRes.info_line2_label) + " : " + selectedDevice.settings.getLastOnlineTime());
            speedLine.setText(getString(StringRes.home_speed_label) + " : " + selectedDevice.settings.getSpeed() + "km/h" + "    " + getString(StringRes.speed_line_extra_label) + " : " + selectedDevice.settings.getDirection());

            accessLine.setText(getString(StringRes.access_label) + " : " + builder.toString());

            // An empty address is replaced by the address_empty string.
            addressLine.setText(getString(StringRes.home_address_label) + " : " + (selectedDevice.settings.getAddress().length() > 0 ? selectedDevice.settings.getAddress() : getString(StringRes.address_empty)));

            // Passes the selected device to the map fragment.
            if (trackingFragment != null)
                trackingFragment.setDevice(selectedDevice);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMessageNativeEvent(NativeEvent event) {
        super.onMessageNativeEvent(event);

        switch (event.name) {
            case "EVENT_API_GET_TRACKING":
                updateDeviceInfo();
                break;
            // An alarm event updates only the banner, not the status label. The banner is cleared
            // when there are no items.
            case "EVENT_API_GET_ALARM": {
                ArrayList<?> alarms = AppShare.getInstance().getItems();

                if (alarms.size() > 0) {
                    String status = getString(StringRes.alarm_label) + " ：";
                    setBannerText(status + alarmText(alarms.get(0)));
                } else {
                    setBannerText("");
                }
                }
                break;
            // A devices event is cast to DeviceEvent and triggers a full device refresh.
            case "EVENT_API_GET_DEVICES": {

                DeviceEvent deviceEvent = (DeviceEvent) event;
                updateDeviceInfo();
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSettingsIcon();
        Handler handler = new Handler();
        // The no-argument Handler posts to the calling thread's looper. Each resume queues one
        // refresh 1500 ms later, and nothing cancels it on pause.
        handler.postDelayed(new HomeRefreshTask(this), 1500);
    }

    /**
     * An alarm of AppShare's items (AlarmResponse rows): plate, time and description.
     */
    private String alarmText(Object item) {
        // Works only on AlarmResponse.Alarm items; another type throws ClassCastException, which
        // updateDeviceInfo's catch absorbs. The result is plate, time and description joined by
        // single spaces.
        AlarmResponse.Alarm alarm = (AlarmResponse.Alarm) item;
        return alarm.license_plate + " " + alarm.alarm_time + " " + alarm.alarm_desc;
    }
}
