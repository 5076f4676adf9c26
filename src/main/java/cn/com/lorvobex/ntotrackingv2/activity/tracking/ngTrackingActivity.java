/*
 * Live view of AppShare's current device: a map plus a panel showing name, location time, last
 * online time, speed, direction, status flags and address. updateDeviceInfo fills the panel and
 * appends each new position to trackPoints. It then passes the device and, once there are two
 * points or more, the track to the MapFragment. It runs at start through TrackingRefreshRunnable,
 * on the refresh button, and on the native events EVENT_API_GET_DEVICES and
 * EVENT_API_GET_TRACKING. The static ...Of methods let other classes of the package show or hide
 * the panel and refresh it.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.map.StatusParser;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import config.PreferenceKeys;
import event.EventInfo;
import event.NativeEvent;
import k1.AppPreferences;
import app.mapview.MapFragment;
import app.model.ItemConfig;
import app.model.UserProfile;
import resourceIds.IdRes;

import java.util.ArrayList;

public class ngTrackingActivity extends MBBaseActivity {

    private FrameLayout backLayout;
    private FrameLayout menuLayout;
    private ImageView menuIcon;

    private TextView deviceNameView;
    private ItemConfig device;
    private RelativeLayout listLayout;
    private ImageButton refreshButton;

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private MapFragment trackFragment;

    private TextView nameView;
    private TextView locationView;
    private TextView altitudeView;
    private TextView speedView;
    private TextView accStatusView;
    private TextView addressView;

    /**
     * Set to 0 and never read in this class.
     */
    private int pointCount = 0;

    /**
     * Holds device.settings objects in arrival order and grows for as long as the screen lives.
     * The map track is drawn from it.
     */
    private ArrayList trackPoints;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ng_tracking;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        deviceNameView = findViewById(R.id.titleCenter);
        deviceNameView.setText(getString(R.string.title_tracking));

        trackPoints = new ArrayList();

        // Must parse as an integer. The title comes from this intent's device, while later updates
        // use AppShare's current tab.
        String deviceId = getIntent().getStringExtra("device_id");

        if (Integer.parseInt(deviceId) > 0) {
            device = AppShare.getInstance().getTabById(Integer.parseInt(deviceId));
            deviceNameView.setText("【" + device.getPlateNumber() + "】");

            if (device.settings.getOnline().equals("1")) {
                deviceNameView.setTextColor(getColor(R.color.status_online));
            } else {
                deviceNameView.setTextColor(getColor(R.color.status_offline));
            }
        }

        backLayout = findViewById(R.id.titleLeftLayout);
        backLayout.setVisibility(View.VISIBLE);
        menuLayout = findViewById(R.id.titleRightLayout);
        menuIcon = findViewById(R.id.titlebar_image_right);
        menuLayout.setVisibility(View.GONE);

        listLayout = findViewById(R.id.rlListPanel);
        refreshButton = findViewById(R.id.btnRefresh);
        nameView = findViewById(R.id.vName);
        locationView = findViewById(R.id.vLatlng);
        altitudeView = findViewById(R.id.vAltitude);
        speedView = findViewById(R.id.vSpeed);
        accStatusView = findViewById(R.id.vAccStatus);
        addressView = findViewById(R.id.vAddress);

        // These category entries are hidden on this screen.
        findViewById(R.id.category_alarm).setVisibility(View.GONE);
        findViewById(R.id.category_device).setVisibility(View.GONE);
        findViewById(R.id.category_settings).setVisibility(View.GONE);

        initFragment();

        // The panel is filled and shown at start and hidden after 1.5 s. The refresh button shows
        // it again, and its hide button hides it.
        Handler handler = new Handler();
        // Posted rather than called, so the first update runs after onInit returns and
        // initFragment's commit has been queued.
        handler.post(new TrackingRefreshRunnable(this));
        handler.postDelayed(new Runnable() {
            public void run() {
                hideListLayout();
            }
        }, 1500);
    }

    static void showListLayoutOf(ngTrackingActivity activity) {
        activity.showListLayout();
    }

    static void hideListLayoutOf(ngTrackingActivity activity) {
        activity.hideListLayout();
    }

    static void updateDeviceInfoOf(ngTrackingActivity activity) {
        activity.updateDeviceInfo();
    }

    private void hideListLayout() {
        listLayout.setVisibility(View.GONE);
    }

    /**
     * The layout animation is loaded and started, and the panel is then made visible, so it
     * animates in.
     */
    private void showListLayout() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_anim);
        listLayout.setLayoutAnimation(animation);
        listLayout.startLayoutAnimation();
        listLayout.setVisibility(View.VISIBLE);
    }

    private void initFragment() {
        AppPreferences.getInstance().put(PreferenceKeys.MAP_SHOWN_KEY, PreferenceKeys.MAP_SHOWN);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        trackFragment = new MapFragment();
        trackFragment.setPage("ntotracking.location.home");

        // Gives the map a way back into this activity to ask for a refresh.
        trackFragment.setRefreshCallback(new TrackingRefreshCallback(this));

        pointCount = 0;

        transaction.add(R.id.content, trackFragment, trackFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(clickListener);
        menuLayout.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        // The hide button has its own listener, separate from clickListener.
        findViewById(IdRes.hideListButton).setOnClickListener(new TrackingClickListener(this));
    }

    @Override
    public void onErrorEvent(EventInfo error) {

    }

    @Override
    public void onNetworkData(String requestName, Object responseData) {

    }

    @Override
    public void onEmptyEvent(EventInfo error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    /**
     * Back finishes the screen. Refresh first updates the panel, then shows it, so it never
     * appears with stale data. The right area is hidden and does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.titleLeftLayout) {
                finish();
            } else if (id == R.id.titleRightLayout) {
            } else if (id == R.id.btnRefresh) {
                updateDeviceInfo();
                showListLayout();
            }
        }
    };

    /**
     * Everything sits in one try block. Any exception is printed and the remaining steps are
     * skipped, which can leave the panel partly updated.
     */
    private void updateDeviceInfo() {
        try {
            device = AppShare.getInstance().getCurrentTab();
            // With no current tab, the panel, track and map keep their previous state.
            if (device == null) return;

            // Spaces inside the brackets differ from the title set in onInit.
            deviceNameView.setText("【 " + device.getPlateNumber() + " 】");

            if (device.settings.getOnline().equals("1")) {
                deviceNameView.setTextColor(getColor(R.color.status_online));
            } else {
                deviceNameView.setTextColor(getColor(R.color.status_offline));
            }

            // The panel's name line copies the title's text and colour, so both show the same
            // online state.
            nameView.setText(deviceNameView.getText());
            nameView.setTextColor(deviceNameView.getTextColors());

            String status = device.settings.getStatus();
            if (status == null) status = "";

            // status decoded to a string of '0'/'1' flags
            String statusBits = StatusParser.toBitString(status);
            StringBuilder sb = new StringBuilder();

            // At least 27 flags are required. The code reads the characters at 0-based positions
            // 23, 22 and 7. With a shorter string the status text stays empty.
            if (statusBits.length() > 26) {
                String accBit = statusBits.substring(23, 24);
                String gpsBit = statusBits.substring(22, 23);
                String port1Bit = statusBits.substring(7, 8);

                if (accBit.equals("1")) {
                    sb.append("Acc " + getResources().getString(R.string.acc_on));
                } else {
                    sb.append("Acc " + getResources().getString(R.string.acc_off));
                }
                sb.append(",");

                if (gpsBit.equals("1")) {
                    sb.append(getResources().getString(R.string.gps_on));
                } else {
                    sb.append(getResources().getString(R.string.gps_off));
                }
                sb.append(",");

                if (port1Bit.equals("1")) {
                    sb.append(getResources().getString(R.string.port1_on));
                } else {
                    sb.append(getResources().getString(R.string.port1_off));
                }
                sb.append("");
            }

            // Location time, followed by the timezone offset in brackets.
            locationView.setText(getString(R.string.label_location) + " : " + device.settings.getLocationTime() + "(" + device.settings.getTimezoneOffset()+ ")");
            // The line under the altitude label shows getLastOnlineTime.
            altitudeView.setText(getString(R.string.label_altitude) + " : " + device.settings.getLastOnlineTime());

            speedView.setText(getString(R.string.label_speed) + " : " + device.settings.getSpeed() + "km/h    " + getString(R.string.label_direction) + " : " + device.settings.getDirection());
            accStatusView.setText(getString(R.string.label_status) + " : " + sb.toString());

            // getAddress must not be null. An empty value shows the no-address text instead.
            addressView.setText(getString(R.string.label_address) + " : " + (device.settings.getAddress().length() > 0 ? device.settings.getAddress() : getString(R.string.no_address)));

            // A point is appended only when its getLocationTime value differs from the last stored
            // point. This drops consecutive repeats but not repeats that are further apart.
            if(trackPoints.size() <= 0) {
                // Stores the settings object itself, not a copy.
                trackPoints.add(device.settings);
            } else {
                UserProfile lastPoint = (UserProfile) trackPoints.get(trackPoints.size() - 1);

                if(!lastPoint.getLocationTime().equals(device.settings.getLocationTime())) {
                    trackPoints.add(device.settings);
                }
            }

            if (trackFragment != null) {
                trackFragment.setDevice(device);
                // The track is only drawn from two points up. With one point the map just gets the
                // device.
                if (trackPoints.size() > 1) {
                    trackFragment.setTrackPoints(trackPoints);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageNativeEvent(NativeEvent event) {
        // Base handling runs first. Either event name then refreshes the panel from the current
        // tab, and other names get only the base handling.
        super.onMessageNativeEvent(event);
        switch (event.name) {
            case "EVENT_API_GET_DEVICES":
                updateDeviceInfo();
                break;
            case "EVENT_API_GET_TRACKING":
                updateDeviceInfo();
                break;
        }
    }
}
