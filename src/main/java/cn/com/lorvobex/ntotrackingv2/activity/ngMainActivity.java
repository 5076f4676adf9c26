/*
 * Main screen: it hosts three tab fragments and drives the periodic data load for the logged-in
 * session held in AppShare. onInit requests the device list. Its reply fills AppShare's tabs,
 * posts a device event and starts requestTracking, which asks for the current device's position
 * and open alarms and then reschedules itself through mainHandler message 3000 every 10 seconds
 * until onDestroy removes it. Tracking replies overwrite each matching device's settings, and
 * alarm replies replace AppShare's item list; each is followed by an EventBus event for the
 * fragments. A logout event returns to the login screen.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import config.PreferenceKeys;
import app.home.control.ControlFragment;
import event.DeviceEvent;
import event.EventInfo;
import event.NativeEvent;
import app.home.HomeFragment;
import json.JsonParser;
import app.model.ItemConfig;
import app.model.UserProfile;
import network.ServerClient;
import org.greenrobot.eventbus.EventBus;
import request.RequestBuilder;
import response.AlarmResponse;
import response.DeviceResponse;
import response.TrackingResponse;
import tab.ThirdTabFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class ngMainActivity extends MBBaseActivity {
    private RadioGroup tabGroup;
    private RadioButton defaultTab;
    /**
     * Created once per activity and reused by MainTabListener, so each tab keeps its fragment
     * instance across switches; index 0 is the default tab.
     */
    private Fragment[] fragments = new Fragment[]{
            new ControlFragment(),
            new HomeFragment(),
            new ThirdTabFragment()
    };

    /**
     * Set from the current tab on each poll, and from the active tab when devices are chosen
     * again.
     */
    private ItemConfig trackingInfo;
    /**
     * Seconds since the epoch of the last poll, starting at creation time; the tracking event
     * handler compares the current time against it.
     */
    private long lastTrackingTime = System.currentTimeMillis() / 1000;

    // Accessor used by MainTabListener
    static Fragment[] getFragments(ngMainActivity activity) {
        return activity.fragments;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_main;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        tabGroup = findViewById(IdRes.radio_group_tabs);
        defaultTab = findViewById(IdRes.rb_control);

        // The device list has to arrive before polling starts, because requestTracking needs
        // AppShare's current tab.
        requestDevices();
    }

    @Override
    public void initData() {
        tabGroup.setOnCheckedChangeListener(new MainTabListener(this));

        Fragment defaultFragment = fragments[0];
        if (defaultFragment !=null) {
            // Shows the control fragment before the default tab is marked checked.
            getSupportFragmentManager().beginTransaction().replace(IdRes.fragment_container, defaultFragment).commit();
        }
        // If this changes the checked state, MainTabListener replaces the container with
        // fragments[0] again, which is the same instance.
        defaultTab.setChecked(true);
     }

    @Override
    public void onNetworkData(String requestText, Object data) {
        if (requestText.equals("request_ng_devices_get")) {
            JSONObject json = (JSONObject) data;

            ArrayList<ItemConfig> devices = new ArrayList<>();
            Log.e(tag, "onResponseSuccess " + requestText + " " + new JsonParser().toJson(json));
            DeviceResponse response = new JsonParser().fromJson(json.toString(), DeviceResponse.class);
            // As the older UI's device list: only an empty errMsg updates the tabs. The device
            // whose id is the selected index is enabled, or the first when none is selected.
            if (response.errMsg.length() == 0) {
                for (DeviceResponse.Device row : response.rows) {
                    ItemConfig device = row.toItemConfig();
                    int selected = AppShare.getInstance().getSelectedIndex();
                    // Example: selected index 5 with rows of ids 3 and 5 enables only id 5.
                    // Selected index 0 enables only the first row, since the list is empty only
                    // for that row.
                    device.setEnabled(selected != 0 ? selected == device.getDeviceId() : devices.isEmpty());
                    devices.add(device);
                }
                AppShare.getInstance().setTabs(devices);
                // Posted after setTabs, so any listener that reads AppShare on this event sees the
                // new list.
                EventBus.getDefault().post(new DeviceEvent("EVENT_API_GET_DEVICES"));
                // The devices are known: the positions are polled from now on.
                requestTracking();
            }

        } else if (requestText.equals("request_ng_tracking_get")) {
            JSONObject json = (JSONObject) data;

            Log.e(tag, "onResponseSuccess " + requestText + " " + new JsonParser().toJson(json));
            TrackingResponse response = new JsonParser().fromJson(json.toString(), TrackingResponse.class);
            // Each row is a new point that becomes the settings of the device with its id (the
            // tracking screen keeps the previous one as its track); the tabs then redraw.
            if (response.errMsg.length() == 0) {
                for (TrackingResponse.Tracking row : response.rows) {
                    // Rows whose device id has no tab are skipped.
                    ItemConfig device = AppShare.getInstance().getTabById(Integer.parseInt(row.device_id));
                    if (device != null) {
                        device.settings = new UserProfile();
                        row.applyTo(device.settings);
                    }
                }
                // Posted even when no row matched a tab.
                EventBus.getDefault().post(new NativeEvent("EVENT_API_GET_TRACKING"));
            }

        } else if (requestText.equals("request_ng_alarm_get")) {
            JSONObject json = (JSONObject) data;

            Log.e(tag, "onResponseSuccess " + requestText + " " + new JsonParser().toJson(json));
            AlarmResponse response = new JsonParser().fromJson(json.toString(), AlarmResponse.class);
            // AppShare's items hold the current device's open alarms (AlarmResponse.Alarm), newest
            // first; the tabs show the first one.
            ArrayList items = AppShare.getInstance().getItems();
            // Cleared before the error check, so a reply with an error leaves no alarms and the
            // banner empties.
            items.clear();
            if (response.errMsg.length() == 0) {
                items.addAll(response.rows);
            }
            EventBus.getDefault().post(new NativeEvent("EVENT_API_GET_ALARM"));
        }
    }

    @Override
    public void onEmptyEvent(EventInfo event) {}

    @Override
    public void onErrorEvent(EventInfo event) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 3000 is the poll message that requestTracking schedules.
        if (msg.what == 3000) {
            requestTracking();
        }
        return false;
    }

    @Override
    public void onMessageNativeEvent(NativeEvent event) {
        super.onMessageNativeEvent(event);
        switch (event.name) {
            case "EVENTS_COM_USER_LOGOUT": {
                // Back to the login screen; finishing ends this screen, and onDestroy then drops
                // its pending poll.
                Intent intent = new Intent(this, ngLoginActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            case "EVENT_API_RECHOOSE_DEVICES": {
                // Only the field changes; the next poll still reads the current tab.
                trackingInfo = AppShare.getInstance().getActiveTab();
                break;
            }
            case "EVENT_API_GET_DEVICES":{
                break;
            }
            case "EVENT_API_GET_TRACKING": {
                // Example: with the last poll at second 100, an event at 131 gives 31 and polls at
                // once; an event at 130 waits for the scheduled poll.
                if (System.currentTimeMillis() / 1000 - lastTrackingTime > 30) {
                    requestTracking();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The poll stops with the screen.
        mainHandler.removeMessages(3000);
        super.onDestroy();
    }

    @Override
    public void onMessageNetworkEvent(EventInfo event) {
        super.onMessageNetworkEvent(event);
    }

    private void requestDevices() {
        try {
            RequestBuilder requestBuilder = new RequestBuilder();
            // A user token of 4, which login takes from usertype, selects the nt_device_get4
            // action keyed by channel, which is the server's user id; any other token uses the
            // name typed at login. Example: city c and channel 12 give $0^$c$12.
            if (AppShare.getInstance().getUserToken().equals("4")) {
                requestBuilder.setAction("nt_device_get4");
                requestBuilder.setParams("$0^" + "$"+AppShare.getInstance().getCity() + "$" + AppShare.getInstance().getChannel());
            } else {
                requestBuilder.setAction("nt_device_get");
                requestBuilder.setParams("$0^" + "$"+AppShare.getInstance().getCity() + "$" + AppShare.getInstance().getUserId());
            }
            // The reply comes back to onNetworkData under the tag request_ng_devices_get.
            ServerClient.getInstance().request(PreferenceKeys.ENDPOINT, requestBuilder.build(), "request_ng_devices_get");

        } catch (Exception e) {
            // request failures are ignored
        }
    }

    private void requestTracking() {
        try {
            trackingInfo = AppShare.getInstance().getCurrentTab();
            // No request is sent without a current tab of device id above 0, but the next poll is
            // still scheduled.
            if (trackingInfo != null && trackingInfo.getDeviceId() > 0) {
                String idRequest = trackingInfo.getDeviceId()+"";

                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.setAction("nt_tracking_get");
                // Example: device id 7, city "c", user "u" gives "7$0^c$c$u".
                requestBuilder.setParams(idRequest + "$0^" + AppShare.getInstance().getCity() + "$" + AppShare.getInstance().getCity()+"$"+AppShare.getInstance().getUserId());
                ServerClient.getInstance().request(PreferenceKeys.ENDPOINT, requestBuilder.build(), "request_ng_tracking_get");

                // The device's alarms not processed yet ("0"), for the tabs' alarm banner.
                RequestBuilder alarmBuilder = new RequestBuilder();
                alarmBuilder.setAction("nt_alarms_get");
                alarmBuilder.setParams(idRequest + "$0");
                ServerClient.getInstance().request(PreferenceKeys.ENDPOINT, alarmBuilder.build(), "request_ng_alarm_get");
            }

        } catch (Exception e) {
            // request failures are ignored
        }
        // Set whether or not a request went out, so the 30-second check in onMessageNativeEvent
        // counts from this attempt.
        lastTrackingTime = System.currentTimeMillis() / 1000;
        // poll the tracking data again after 10 seconds
        mainHandler.sendEmptyMessageDelayed(3000, 10000L);
    }
}
