/*
 * Shows one day's command log for the current device. onInit sets up the title, a date picker
 * ranging from a fixed start up to now, and an empty list. It then takes the current tab's device
 * as the session and requests today's logs. The reply comes back through onNetworkData under the
 * tag "request_ng_command_get" and rebuilds the list. DateSelectListener picks other days through
 * the static accessors, which let listeners in this package read and change the private date
 * state.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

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

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import common.DateParts;

import picker.DateCallback;
import picker.DateTimePickerDialog;

import event.EventInfo;

import network.ServerClient;

import json.JsonParser;

import app.model.ItemConfig;

import org.json.JSONObject;

import config.PreferenceKeys;

import request.RequestBuilder;

import response.CommandLogResponse;

import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import utils.RecyclerStyler;

import widget.RecyclerItemAdapter;

public class ngControlLoginfoActivity extends MBBaseActivity {
    protected RecyclerView recyclerView;

    private ArrayList items;
    private RecyclerView listView;
    private RecyclerItemAdapter adapter;
    private RelativeLayout emptyView;
    private FrameLayout leftButton;
    private FrameLayout rightButton;
    private ImageView logoImage;
    private TextView titleView;
    private DateTimePickerDialog datePicker;
    /**
     * Year, month and day as numbers, filled with the current date and rewritten by
     * DateSelectListener.
     */
    private int[] dateParts = DateParts.current();
    /**
     * The selected day as "yyyy-MM-dd". It is empty until onInit runs, and then used for the
     * title, the request range and the picker's opening value.
     */
    private String selectedDate = "";
    /**
     * Taken once in onInit, so a device chosen later is not seen by this screen.
     */
    private ItemConfig session;

    static int[] getDateParts(ngControlLoginfoActivity activity) {
        return activity.dateParts;
    }

    static DateTimePickerDialog getDatePicker(ngControlLoginfoActivity activity) {
        return activity.datePicker;
    }

    static String getSelectedDate(ngControlLoginfoActivity activity) {
        return activity.selectedDate;
    }

    static TextView getTitleView(ngControlLoginfoActivity activity) {
        return activity.titleView;
    }

    static void setSelectedDate(ngControlLoginfoActivity activity, String date) {
        activity.selectedDate = date;
    }

    /**
     * Package access to the private request, for DateSelectListener.
     */
    static void requestLogs(ngControlLoginfoActivity activity, String clogstart, String clogend) {
        activity.requestCommandLogs(clogstart, clogend);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_control_loginfo;
    }

    @Override
    public void onInit(Bundle bundle) {
        titleView = findViewById(IdRes.title_text);
        titleView.setText(getString(StringRes.control_log_title));
        titleView.setTextSize(11);
        leftButton = findViewById(IdRes.left_button);
        leftButton.setVisibility(View.VISIBLE);
        rightButton = findViewById(IdRes.right_button);
        logoImage = findViewById(IdRes.right_image);
        rightButton.setVisibility(View.VISIBLE);
        // The right button shows a date icon; LoginInfoClickListener opens the picker from it.
        logoImage.setBackgroundResource(DrawableRes.date_icon);

        listView = findViewById(IdRes.log_list);
        emptyView = findViewById(IdRes.empty_view);

        // Now, formatted with the CHINA locale. It is both the picker's upper bound and, cut at
        // the space, the first selected day.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        DateCallback dsl = new DateSelectListener(ngControlLoginfoActivity.this);
        datePicker = new DateTimePickerDialog(this, dsl, "2017-01-01 00:00", today, 1);
        datePicker.setTimeEnabled(false);
        datePicker.setLooping(true);
        datePicker.setAnimationEnabled(true);

        // recyclerView and listView are found by the same id. setupList shows or hides the list
        // through one and sets the adapter through the other.
        recyclerView = this.findViewById(IdRes.log_list);
        items = new ArrayList();

        // Runs with no items, so the empty view shows until a reply arrives.
        this.setupList();
        selectedDate = today.split(" ")[0];
        titleView.setText(getString(StringRes.control_log_title) + "\r\n" + selectedDate);
        // The session must be set before the request below, which returns without sending while it
        // is null.
        session = AppShare.getInstance().getCurrentTab();
        requestCommandLogs(selectedDate + " 00:00:01", selectedDate + " 23:59:59");
    }

    @Override
    public void initData() {
        this.leftButton.setOnClickListener(this.clickListener);
        this.rightButton.setOnClickListener(this.clickListener);
    }


    @Override
    public void onNetworkData(String tag, Object data) {
        // Replies for other requests are ignored.
        if (!tag.equals("request_ng_command_get")) {
            return;
        }
        JSONObject object = (JSONObject) data;
        Log.e(this.tag, "onResponseSuccess " + tag + " " + new JsonParser().toJson(object));
        CommandLogResponse response = new JsonParser().fromJson(object.toString(), CommandLogResponse.class);
        // A new list each time, so a reply with an error message leaves the list empty and the
        // empty view shown.
        this.items = new ArrayList();
        // The day's commands (ListItemData rows), newest first; the list is built again with them.
        if (response.errMsg.length() == 0) {
            this.items.addAll(response.rows);
        }
        this.setupList();
    }

    @Override
    public void onEmptyEvent(EventInfo event) {

    }

    @Override
    public void onErrorEvent(EventInfo event) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    private void requestCommandLogs(String clogstart, String clogend) {
        // Any exception while building or sending the request is swallowed, and the screen keeps
        // its current rows.
        try {
            // No request is sent if there is no session or if its device id is zero or less.
            if (this.session == null || this.session.getDeviceId() <= 0) {
                return;
            }
            // The device id as text, the first parameter.
            String levelStr = "" + this.session.getDeviceId();
            RequestBuilder builder = new RequestBuilder();
            builder.setAction("nt_sendcommand_get");
            // The "$"-joined parameters: device id, start, end, "0^" plus city, city again, then
            // user id. Device id 2 gives "2$<start>$<end>$0^<city>$<city>$<userId>".
            builder.setParams(levelStr + "$" + clogstart + "$" + clogend + "$0^" + AppShare.getInstance().getCity() + "$" + AppShare.getInstance().getCity() + "$" + AppShare.getInstance().getUserId());
            // This tag is the one onNetworkData accepts.
            ServerClient.getInstance().request(PreferenceKeys.ENDPOINT, builder.build(), "request_ng_command_get");
        } catch (Exception e) {
        }
    }

    /**
     * Picks the list or the empty view by the item count, then replaces the adapter with a new one
     * over the current items. Each reply therefore redraws from scratch rather than updating the
     * old adapter.
     */
    private void setupList() {
        if (this.items.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        this.adapter = new LoginInfoAdapter(ngControlLoginfoActivity.this, ngControlLoginfoActivity.this.recyclerView, this.items, LayoutRes.control_log_item);
        this.adapter.setOnItemClickListener(new LoginInfoItemClickListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The styling is applied again on every rebuild.
        RecyclerStyler.apply(this.listView);
    }

    /**
     * Created with the object, before onInit; initData attaches it to both title-bar buttons.
     */
    View.OnClickListener clickListener = new LoginInfoClickListener(this);
}
