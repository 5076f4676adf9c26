/*
 * Lists one device's alarms for a single chosen day. onInit sets up the title bar with today's
 * date, builds a day-only date picker that stops at the present, draws the empty list and asks the
 * server for today's alarms of AppShare's current tab. The reply comes back through onNetworkData
 * under the key "request_ng_alarm_get2", replaces alarms and rebuilds the adapter through
 * refreshList. The static package-level accessors let other classes of the package read or change
 * the date, title and picker and start a new query for another range.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import response.AlarmResponse;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import common.DateParts;
import config.PreferenceKeys;
import event.EventInfo;
import json.JsonParser;
import app.model.ItemConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import picker.DateTimePickerDialog;

import org.json.JSONObject;

public class ngAlarmListActivity extends MBBaseActivity {

    /**
     * Replaced by a new AlarmListAdapter on every refreshList call, so it always wraps the current
     * alarms list.
     */
    private widget.RecyclerItemAdapter adapter;
    /**
     * Bound to the same R.id.list_view as listView. One reference carries the adapter and the
     * other is shown, hidden and styled.
     */
    protected RecyclerView recyclerView;
    private RecyclerView listView;
    private ItemConfig device;

    /**
     * Raw list holding the reply's rows. onNetworkData swaps in a new list instead of clearing
     * this one.
     */
    private ArrayList alarms;
    private RelativeLayout emptyView;
    private FrameLayout backLayout;
    private FrameLayout menuLayout;
    private ImageView menuIcon;

    private DateTimePickerDialog datePicker;
    /**
     * Day shown in the title, as the part of a "yyyy-MM-dd HH:mm" timestamp before the space.
     * onInit sets it to today.
     */
    private String date = "";
    /**
     * Taken from DateParts.current() when the activity is constructed. This class only reads it,
     * through getDateParts.
     */
    private int[] dateParts = DateParts.current();
    private TextView titleView;

    static int[] getDateParts(ngAlarmListActivity activity) {
        return activity.dateParts;
    }

    static void setDate(ngAlarmListActivity activity, String date) {
        activity.date = date;
    }

    static String getDate(ngAlarmListActivity activity) {
        return activity.date;
    }

    static TextView getTitleView(ngAlarmListActivity activity) {
        return activity.titleView;
    }

    /**
     * Goes through requestAlarms, so the same device check applies and nothing is sent without a
     * device.
     */
    static void requestAlarmsFor(ngAlarmListActivity activity, String startDate, String endDate) {
        activity.requestAlarms(startDate, endDate);
    }

    static DateTimePickerDialog getDatePicker(ngAlarmListActivity activity) {
        return activity.datePicker;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        titleView = findViewById(R.id.titleCenter);
        titleView.setText(getString(R.string.title_alarm_list));
        // A small size keeps the two-line title (label, then date) inside the title bar.
        titleView.setTextSize(11); 
        backLayout = findViewById(R.id.titleLeftLayout);
        backLayout.setVisibility(View.VISIBLE);
        menuLayout = findViewById(R.id.titleRightLayout);
        menuIcon = findViewById(R.id.titlebar_image_right);
        menuLayout.setVisibility(View.VISIBLE);
        menuIcon.setBackgroundResource(R.drawable.ic_date_select);


        listView = findViewById(R.id.list_view); 
        emptyView = findViewById(R.id.empty_view);

        // A fixed locale keeps the digits and separators in the exact form that the split below
        // and the query strings expect.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String nowDate = formatter.format(new Date());
        // For "<day> <hh:mm>" this keeps "<day>", which later receives the 00:00:01 and 23:59:59
        // suffixes.
        date = nowDate.split(" ")[0];
        // "\r\n" moves the date onto a second title line.
        titleView.setText(getString(R.string.title_alarm_list)+"\r\n"+date);

        // The picker's upper bound is the current time, so days after today cannot be chosen.
        datePicker = new DateTimePickerDialog(this,
                new AlarmDateSelectListener(this),
                "2017-01-01 00:00", nowDate, 1);

        // With time columns off, only a day is picked. The listener turns it into a whole-day
        // range.
        datePicker.setTimeEnabled(false);
        datePicker.setLooping(true);
        datePicker.setAnimationEnabled(true);

        // Same view as listView.
        this.recyclerView = findViewById(R.id.list_view);

        alarms = new ArrayList();
        // Runs before any reply arrives, so the empty view shows until alarms come in.
        refreshList();

        // Must be read before requestAlarms, which sends nothing while device is null.
        device = AppShare.getInstance().getCurrentTab();

        // The query spans one whole day, from 00:00:01 to 23:59:59. Nothing is sent when device is
        // null or its device id is not above zero.
        requestAlarms(date+" 00:00:01",date+" 23:59:59"); 
    }


    /**
     * Picks list or empty view from the size, then attaches a fresh adapter, click listener and
     * LinearLayoutManager. It runs again after every reply.
     */
    private void refreshList() {

        if (alarms.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }


        adapter = new AlarmListAdapter(this, recyclerView, alarms, R.layout.item_ng_alarm);
        adapter.setOnItemClickListener(new AlarmItemClickListener(this));

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        utils.RecyclerStyler.apply(listView);
    }

    /**
     * Sends nothing unless device is set with an id above zero. An exception while building or
     * posting ends the call and no request goes out.
     */
    private void requestAlarms(String startDate, String endDate) {
        try {
            if (device != null && device.getDeviceId() > 0) {

                // Turns the numeric id into text for the "$"-joined parameter string.
                String deviceId = "" + device.getDeviceId();


                request.RequestBuilder builder = new request.RequestBuilder();
                builder.setAction("nt_alarms_get2");

                // Fields are joined by "$", and "^" separates the device/time part from the
                // city/city/user part. Example for device id 12 and day D: "12$D 00:00:01$D
                // 23:59:59$0^city$city$user".
                String postData = deviceId + "$" + startDate + "$" + endDate  + "$0" + "^" + AppShare.getInstance().getCity() + "$" + AppShare.getInstance().getCity() + "$" + AppShare.getInstance().getUserId();
                builder.setParams(postData);
                // The tag given here is the requestName that onNetworkData matches.
                network.ServerClient.getInstance().request(PreferenceKeys.ENDPOINT, builder.build(), "request_ng_alarm_get2");
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void initData() {
        // Back and date areas share one listener, which tells them apart by view.
        backLayout.setOnClickListener(clickListener);
        menuLayout.setOnClickListener(clickListener);
    }

    /**
     * Errors are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onErrorEvent(EventInfo error) {

    }

    @Override
    public void onNetworkData(String requestName, Object responseData) {
        if (requestName.equals("request_ng_alarm_get2")) {
            // The cast assumes this request's data always arrives as a JSONObject.
            JSONObject response = (JSONObject) responseData;
            Log.e(tag, "onResponseSuccess " + requestName + " " + new JsonParser().toJson(response));
            AlarmResponse result = new JsonParser().fromJson(response.toString(), AlarmResponse.class);
            // A new list is made even when errMsg is set, so a failed reply leaves the screen
            // empty.
            alarms = new ArrayList();
            // As the older UI's alarm list: only an empty errMsg gives the day's alarms (newest
            // first); the list is built again either way.
            if (result.errMsg.length() == 0) {
                alarms.addAll(result.rows);
            }
            refreshList();
        }
    }

    @Override
    public void onEmptyEvent(EventInfo error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ng_alarm_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * No messages are handled here. false leaves them to whoever sent them.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Created while the activity is constructed, with this passed in. initData attaches it.
     */
    View.OnClickListener clickListener = new AlarmListClickListener(this);


}
