package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bean.HistoryResult;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import common.DateParts;
import config.PreferenceKeys;
import event.EventInfo;
import helper.Logger;
import json.JsonParser;
import app.mapview.MapFragment;
import app.model.ItemConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import picker.DatePickerDialog2;

import org.json.JSONObject;

/**
 * Shows a device's history on a map fragment. The device is looked up from the "device_id" intent
 * extra.
 */
public class ngHistoryActivity extends MBBaseActivity {

    private String startTime = "";
    private String endTime = "";

    private FrameLayout backLayout;
    private FrameLayout menuLayout;
    private ImageView menuIcon;

    private LinearLayout tipLayout;
    private TextView countView;
    private DatePickerDialog2 datePicker;
    private String date = "";

    private TextView titleView;
    private ItemConfig device;
    private int[] colorPalette = DateParts.current();

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private MapFragment trackFragment;

    private ArrayList records;

    private int currentPage = 0; 

    private Timer timer;
    private TimerTask refreshTask;
    private int pollCount = 0;
    private int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ng_history;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.titleCenter);
        titleView.setText(getString(R.string.title_history));

        String deviceId = getIntent().getStringExtra("device_id");

        // "device_id" must be a decimal integer string, because Integer.parseInt throws on null or
        // non-numeric text. For zero or below, device stays null and the title keeps its default
        // text.
        if (Integer.parseInt(deviceId) > 0) {
            device = AppShare.getInstance().getTabById(Integer.parseInt(deviceId));
            titleView.setText("【" + device.getTitle() + "】");

            // Only a port value of exactly "1" colours the title as online. Any other value shows
            // it as offline.
            if (device.settings.getPort().equals("1")) {
                titleView.setTextColor(getColor(R.color.status_online));
            } else {
                titleView.setTextColor(getColor(R.color.status_offline));
            }
        }

        backLayout = (FrameLayout) findViewById(R.id.titleLeftLayout);
        backLayout.setVisibility(View.VISIBLE);
        menuLayout = (FrameLayout) findViewById(R.id.titleRightLayout);
        menuIcon = (ImageView) findViewById(R.id.titlebar_image_right);
        menuLayout.setVisibility(View.VISIBLE);
        menuIcon.setBackgroundResource(R.drawable.ic_date_select);

        tipLayout = (LinearLayout) findViewById(R.id.loadingPanel);
        tipLayout.setVisibility(View.GONE);

        countView = (TextView) findViewById(R.id.tvCount);

        initFragment();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String nowDate = formatter.format(new Date());
        // Only the day part is kept, and the picker opens on it.
        date = nowDate.split(" ")[0];

        // Picks are limited to the range from the fixed start to the current minute. Time
        // selection is disabled below, so only a day is chosen.
        datePicker = new DatePickerDialog2(this,
                new HistoryDateSelectListener(this),
                "2017-01-01 00:00", nowDate, 1);

        datePicker.setTimeEnabled(false);
        datePicker.setLooping(true);
        datePicker.setAnimationEnabled(true);

    }

    private void initFragment() {
        Logger.getInstance().log(PreferenceKeys.LOG_TAG, PreferenceKeys.LOG_MESSAGE);
        fragmentManager = t();
        transaction = fragmentManager.m();
        boolean isZHCN = "zh".equals(Locale.getDefault().getLanguage());
        trackFragment = new MapFragment();
        trackFragment.setPage("ntotracking.location.home");
        currentPage = 0;
        transaction.b(R.id.content, trackFragment, trackFragment.getClass().getName());
        transaction.f();
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(clickListener);
        menuLayout.setOnClickListener(clickListener);

        findViewById(R.id.mapContentControlPrev).setOnClickListener(clickListener);
        findViewById(R.id.mapContentControlNext).setOnClickListener(clickListener);
        findViewById(R.id.mapContentControlMiddle).setOnClickListener(clickListener);
    }

    /**
     * After an error, the same startTime/endTime query is sent again 500 ms later. This repeats
     * for as long as errors keep arriving.
     */
    @Override
    public void onErrorEvent(EventInfo error) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                queryHistory(startTime, endTime);
            }
        }, 500);
    }

    @Override
    public void onNetworkData(String requestName, Object responseData) {
        // This tag must match the one passed to post in queryHistory.
        if (requestName.equals("request_ng_history_get")) {
            JSONObject response = (JSONObject) responseData;
            Log.e(TAG, "onResponseSuccess " + requestName + " " + new JsonParser().toJson(response));

            android.support.v4.media.f_2.a(new JsonParser().fromJson(response.toString(), HistoryResult.class));
            throw null;
        }
    }

    /**
     * An empty reply is retried the same way as an error, 500 ms later with the same range.
     */
    @Override
    public void onEmptyEvent(EventInfo error) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                queryHistory(startTime, endTime);
            }
        }, 500);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1000 queries again and shows the attempt count. The count is shown before it is
        // increased, so the first display reads 0.
        if (msg.what == 1000) {
            queryHistory(startTime, endTime);
            showDialog(getString(R.string.loading_count) + pollCount);
            pollCount++;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * device must be non-null. If it is null, the failure is caught inside the try and no request
     * is sent. The reply arrives in onNetworkData under "request_ng_history_get".
     */
    private void queryHistory(String startDate, String endDate) {
        try {
            request.RequestBuilder builder = new request.RequestBuilder();
            builder.setAction("nt_history_get_all");

            // The format is level$start$end$0. For example, level 7 gives "7$<start>$<end>$0".
            String postData = device.getLevel() + "$" + startDate + "$" + endDate + "$0" ;
            builder.setParams(postData);
            http.HttpClient2.getInstance().post(PreferenceKeys.API_URL, builder.build(), "request_ng_history_get");
        } catch (Exception ex) {

        }
    }

    /**
     * Reuses an existing timer and task. The first run comes after 10 ms, then one every 300 ms. A
     * TimerTask can be scheduled only once, so call stopTimer before starting again.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        if (refreshTask == null) {
            refreshTask = new HistoryPlaybackTask(this);
        }

        timer.schedule(refreshTask, 10, 300);
    }

    /**
     * Both fields are cleared because a cancelled Timer or TimerTask cannot be scheduled again.
     * The next startTimer then creates fresh ones.
     */
    private void stopTimer() {
        if (refreshTask != null) {
            refreshTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        refreshTask = null;
        timer = null;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.titleLeftLayout) {
                finish();
            } else if (id == R.id.titleRightLayout) {

                datePicker.show(date);

            } else if (id == R.id.mapContentControlPrev) {

            } else if (id == R.id.mapContentControlMiddle) {

            } else if (id == R.id.mapContentControlNext) {

            }
        }
    };


}
