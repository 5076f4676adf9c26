/*
 * Shows one alarm in detail. onInit reads the device id and the alarm JSON from the launching
 * intent, looks the device up in AppShare, parses the alarm with JsonParser and fills five detail
 * lines. The title bar shows a fixed title, the back button and a hidden right button, both tied
 * to AlarmDetailBackListener. initData only attaches that listener, and the message, network,
 * empty and error callbacks do nothing.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import response.AlarmResponse;
import event.EventInfo;
import json.JsonParser;
import app.model.ItemConfig;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

public class ngAlarmDetailActivity extends MBBaseActivity {

    private ItemConfig device;
    private AlarmResponse.Alarm alarm;

    private TextView titleView;

    private ImageView iconView;
    private TextView detailView1;
    private TextView detailView2;
    private TextView detailView3;
    private TextView detailView4;
    private TextView detailView5;
    private FrameLayout backButton;
    private FrameLayout rightButton;
    View.OnClickListener clickListener = new AlarmDetailBackListener(this);

    @Override
    public int getLayoutId() {
        return LayoutRes.activityAlarmDetail;
    }

    @Override
    public void onInit(Bundle bundle) {
        this.titleView = findViewById(IdRes.titleText);
        this.titleView.setText(getString(StringRes.alarmDetailTitle));
        String deviceId = getIntent().getStringExtra("device_id");
        // A missing or non-numeric device_id makes Integer.parseInt throw. An id of zero or below
        // leaves both device and alarm null.
        if (Integer.parseInt(deviceId) > 0) {
            // The detail lines read device whenever alarm is set, so this lookup must find a
            // device for any positive id.
            this.device = AppShare.getInstance().getTabById(Integer.parseInt(deviceId));
            String alarmJson = getIntent().getStringExtra("device_alarm");
            this.alarm = new JsonParser().fromJson(alarmJson, AlarmResponse.Alarm.class);
        }
        this.backButton = findViewById(IdRes.backLayout);
        this.backButton.setVisibility(View.VISIBLE);
        this.rightButton = findViewById(IdRes.rightLayout);
        this.iconView = findViewById(IdRes.titleIcon);
        this.rightButton.setVisibility(View.GONE);
        this.detailView1 = findViewById(IdRes.detailText1);
        this.detailView2 = findViewById(IdRes.detailText2);
        this.detailView3 = findViewById(IdRes.detailText3);
        this.detailView4 = findViewById(IdRes.detailText4);
        this.detailView5 = findViewById(IdRes.detailText5);
        // The alarm's device, time, description, position and speed, and whether it was handled
        // (and when). Without an alarm (no device id) the lines stay empty.
        if (this.alarm != null) {
            this.detailView1.setText(getString(StringRes.labelDevice) + " : " + this.device.getPlateNumber());
            this.detailView2.setText(getString(StringRes.labelAlarmTime) + " : " + this.alarm.alarm_time);
            this.detailView3.setText(getString(StringRes.labelAlarm) + " : " + this.alarm.alarm_desc);
            // Example: real_lat 30.5, real_lng 114.3 and speed 60 give "30.5, 114.3  60km/h" after
            // the label, with two spaces before the speed.
            this.detailView4.setText(getString(StringRes.labelPosition) + " : " + this.alarm.real_lat + ", " + this.alarm.real_lng + "  " + this.alarm.speed + "km/h");
            // A handled alarm also shows process_time after a space. Any flag other than "1", null
            // included, shows only the unprocessed text.
            this.detailView5.setText(getString(StringRes.labelAlarmState) + " : " + ("1".equals(this.alarm.process_flag)
                    ? getString(StringRes.alarmProcessed) + " " + this.alarm.process_time : getString(StringRes.alarmUnprocessed)));
        }
    }

    @Override
    public void initData() {
        // Relies on the buttons found in onInit.
        this.backButton.setOnClickListener(this.clickListener);
        this.rightButton.setOnClickListener(this.clickListener);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onNetworkData(String serviceName, Object jsonObject) {
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }
}
