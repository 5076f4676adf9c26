/*
 * Replays one device's track for a chosen day on a map. onInit reads the device_id extra, adds a
 * MapFragment and builds a day-only picker, and sends no request itself. refresh posts message
 * 1000, and handleMessage then queries startTime..endTime and shows a loading dialog with a
 * counter. The reply fills records and the map's points and shows the first record, while errors
 * and empty replies resend after 500 ms. While playing, a Timer runs HistoryPlaybackTask every 300
 * ms, and showRecord keeps the index in range and updates the map and panel.
 */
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

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import common.DateParts;
import config.PreferenceKeys;
import event.EventInfo;
import k1.AppPreferences;
import json.JsonParser;
import app.mapview.MapFragment;
import app.model.ItemConfig;
import app.model.UserProfile;
import response.TrackingResponse;
import util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import picker.DateTimePickerDialog;

import org.json.JSONObject;

public class ngHistoryActivity extends MBBaseActivity {

    /**
     * Query range, empty until set through setStartTime/setEndTime. Message 1000 sends whatever it
     * holds at that moment.
     */
    private String startTime = "";
    private String endTime = "";

    private FrameLayout backLayout;
    private FrameLayout menuLayout;
    private ImageView menuIcon;

    private LinearLayout tipLayout;
    private TextView countView;
    private DateTimePickerDialog datePicker;
    private String date = "";

    private TextView titleView;
    private ItemConfig device;
    /**
     * Taken from DateParts.current() at construction. It is only read, through getDateParts.
     */
    private int[] dateParts = DateParts.current();

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private MapFragment trackFragment;

    /**
     * Raw list of TrackingResponse.Tracking rows in reply order. showRecord casts its elements
     * back to that type.
     */
    private ArrayList records = new ArrayList();

    /**
     * Set to 0 and never read in this class.
     */
    private int currentPage = 0; 

    /**
     * Non-null exactly while playback runs. isPlaying relies on this, so stopTimer must reset it
     * to null.
     */
    private Timer timer;
    private TimerTask playbackTask;
    /**
     * Appended to the loading text and increased once per message 1000. Nothing in this class
     * resets it.
     */
    private int pollCount = 0;
    /**
     * showRecord keeps it within 0..records.size()-1.
     */
    private int recordIndex = 0;

    static int[] getDateParts(ngHistoryActivity activity) {
        return activity.dateParts;
    }

    static void setRecords(ngHistoryActivity activity, ArrayList records) {
        activity.records = records;
    }

    static ArrayList getRecords(ngHistoryActivity activity) {
        return activity.records;
    }

    static void setDate(ngHistoryActivity activity, String date) {
        activity.date = date;
    }

    static String getDate(ngHistoryActivity activity) {
        return activity.date;
    }

    static LinearLayout getTipLayout(ngHistoryActivity activity) {
        return activity.tipLayout;
    }

    static void setRecordIndex(ngHistoryActivity activity, int recordIndex) {
        activity.recordIndex = recordIndex;
    }

    static int getRecordIndex(ngHistoryActivity activity) {
        return activity.recordIndex;
    }

    static void setPollCount(ngHistoryActivity activity, int pollCount) {
        activity.pollCount = pollCount;
    }

    static int getPollCount(ngHistoryActivity activity) {
        return activity.pollCount;
    }

    static void setStartTime(ngHistoryActivity activity, String startTime) {
        activity.startTime = startTime;
    }

    static void setEndTime(ngHistoryActivity activity, String endTime) {
        activity.endTime = endTime;
    }

    static DateTimePickerDialog getDatePicker(ngHistoryActivity activity) {
        return activity.datePicker;
    }

    static MapFragment getTrackFragment(ngHistoryActivity activity) {
        return activity.trackFragment;
    }

    static TextView getCountView(ngHistoryActivity activity) {
        return activity.countView;
    }

    static void startPlayback(ngHistoryActivity activity) {
        activity.startTimer();
    }

    static void stopPlayback(ngHistoryActivity activity) {
        activity.stopTimer();
    }

    /**
     * Depends on stopTimer nulling timer. A cancelled but non-null timer would still count as
     * playing.
     */
    static boolean isPlaying(ngHistoryActivity activity) {
        return activity.timer != null;
    }

    static void showRecord(ngHistoryActivity activity, int index) {
        activity.showRecord(index);
    }

    /**
     * Asks for the chosen day's track again (message 1000, which also counts the attempts).
     */
    void refresh() {
        // The query uses startTime/endTime as they stand when the message is handled, not when it
        // is posted.
        mainHandler.sendEmptyMessage(1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ng_history;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        titleView = findViewById(R.id.titleCenter);
        titleView.setText(getString(R.string.title_history));

        // Must hold a decimal integer, or Integer.parseInt throws. Ids of 0 or less leave device
        // null and the title unchanged.
        String deviceId = getIntent().getStringExtra("device_id");

        if (Integer.parseInt(deviceId) > 0) {
            // queryHistory later reads the id from this device.
            device = AppShare.getInstance().getTabById(Integer.parseInt(deviceId));
            titleView.setText("【" + device.getPlateNumber() + "】");

            // Only an online value of exactly "1" colours the title as online. Any other value shows
            // it as offline.
            if (device.settings.getOnline().equals("1")) {
                titleView.setTextColor(getColor(R.color.status_online));
            } else {
                titleView.setTextColor(getColor(R.color.status_offline));
            }
        }

        backLayout = findViewById(R.id.titleLeftLayout);
        backLayout.setVisibility(View.VISIBLE);
        menuLayout = findViewById(R.id.titleRightLayout);
        menuIcon = findViewById(R.id.titlebar_image_right);
        menuLayout.setVisibility(View.VISIBLE);
        menuIcon.setBackgroundResource(R.drawable.ic_date_select);

        tipLayout = findViewById(R.id.loadingPanel);
        // Stays hidden until showRecord has a record to show.
        tipLayout.setVisibility(View.GONE);

        countView = findViewById(R.id.tvCount);

        // Adds the map before the picker exists. The fragment's transaction is committed here.
        initFragment();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String nowDate = formatter.format(new Date());
        // The day part of the current time, used as the starting value of date.
        date = nowDate.split(" ")[0];

        datePicker = new DateTimePickerDialog(this,
                new HistoryDateSelectListener(this),
                "2017-01-01 00:00", nowDate, 1);

        datePicker.setTimeEnabled(false);
        datePicker.setLooping(true);
        datePicker.setAnimationEnabled(true);

    }

    private void initFragment() {
        // Written before the fragment is created, so the map setting is in place when MapFragment
        // starts.
        AppPreferences.getInstance().put(PreferenceKeys.MAP_SHOWN_KEY, PreferenceKeys.MAP_SHOWN);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        trackFragment = new MapFragment();
        trackFragment.setPage("ntotracking.location.home");
        currentPage = 0;
        // The class name serves as the fragment tag. commit schedules the add rather than running
        // it at once.
        transaction.add(R.id.content, trackFragment, trackFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(clickListener);
        menuLayout.setOnClickListener(clickListener);

        // The previous, next and middle playback controls share the title bar's listener, which
        // tells them apart by view id.
        findViewById(R.id.mapContentControlPrev).setOnClickListener(clickListener);
        findViewById(R.id.mapContentControlNext).setOnClickListener(clickListener);
        findViewById(R.id.mapContentControlMiddle).setOnClickListener(clickListener);
    }

    /**
     * After an error of this screen's request, the same startTime/endTime query is sent again
     * 500 ms later. This repeats for as long as errors keep arriving.
     */
    @Override
    public void onErrorEvent(EventInfo error) {
        // Only this screen's history request is retried. Errors from other requests are dropped.
        if (!"request_ng_history_get".equals(error.urlKey)) return;
        // The no-argument Handler runs the retry on the looper of the thread that delivered the
        // error.
        Handler handler = new Handler();
        handler.postDelayed(new HistoryReloadRunnable(this), 500);
    }

    @Override
    public void onNetworkData(String requestName, Object responseData) {
        if (requestName.equals("request_ng_history_get")) {
            JSONObject response = (JSONObject) responseData;
            Log.e(tag, "onResponseSuccess " + requestName + " " + new JsonParser().toJson(response));

            // The day's positions, oldest first, in the form nt_tracking_get gives them.
            TrackingResponse result = new JsonParser().fromJson(response.toString(), TrackingResponse.class);
            // Closes the loading dialog opened by handleMessage.
            dismissDialog();
            records = new ArrayList();
            // points and records are filled in the same loop, so index i of the map track and of
            // records is the same position. moveToPoint depends on this.
            ArrayList points = new ArrayList();
            if (result.errMsg.length() == 0) {
                for (TrackingResponse.Tracking row : result.rows) {
                    UserProfile point = new UserProfile();
                    // The map works with UserProfile objects, so each row fills a new one. The raw
                    // row is kept for the panel text.
                    row.applyTo(point);
                    points.add(point);
                    records.add(row);
                }
            }
            // The track is drawn (a day without points leaves none) and its first point shown; a
            // day without points says so.
            trackFragment.setTrackPoints(points);
            if (records.size() > 0) {
                showRecord(0);
            } else {
                tipLayout.setVisibility(View.GONE);
                ToastUtil.show(this, R.string.historyNoPoints);
            }
        }
    }

    /**
     * An empty reply to this screen's request is retried the same way as an error, 500 ms later
     * with the same range.
     */
    @Override
    public void onEmptyEvent(EventInfo error) {
        // Same filter as onErrorEvent, so only this screen's empty replies trigger a retry.
        if (!"request_ng_history_get".equals(error.urlKey)) return;
        Handler handler = new Handler();
        handler.postDelayed(new HistoryRefreshRunnable(this), 500);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each 1000 message sends one query and shows the counter before increasing it: the first
        // shows loading_count plus 0, then pollCount becomes 1.
        if (msg.what == 1000) {
            queryHistory(startTime, endTime);
            showDialog(getString(R.string.loading_count) + pollCount);
            pollCount++;
        }
        // Returning false does not mark the message as consumed.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * device must be set. If it is null, the exception is caught and no request goes out.
     */
    private void queryHistory(String startDate, String endDate) {
        try {
            request.RequestBuilder builder = new request.RequestBuilder();
            builder.setAction("nt_history_get_all");

            // The format is deviceId$start$end$0, so device id 7 gives "7$<start>$<end>$0".
            String postData = device.getDeviceId() + "$" + startDate + "$" + endDate + "$0" ;
            builder.setParams(postData);
            // Replies and errors for this call come back under "request_ng_history_get".
            network.ServerClient.getInstance().request(PreferenceKeys.ENDPOINT, builder.build(), "request_ng_history_get");
        } catch (Exception ex) {

        }
    }

    /**
     * Call only while stopped. A TimerTask can be scheduled once only, so scheduling the kept task
     * again makes Timer.schedule throw IllegalStateException.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        if (playbackTask == null) {
            playbackTask = new HistoryPlaybackTask(this);
        }

        // The first run comes after 10 ms, then one every 300 ms on the Timer's own thread, not
        // the UI thread.
        timer.schedule(playbackTask, 10, 300);
    }

    /**
     * A cancelled Timer or TimerTask can't be scheduled again, so both are dropped and startTimer
     * makes new ones.
     */
    private void stopTimer() {
        if (playbackTask != null) {
            playbackTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        playbackTask = null;
        timer = null;
    }

    /**
     * Moves the map to the day's record at index (kept within the records) and shows its time and
     * speed in the playback panel.
     */
    private void showRecord(int index) {
        // With no records there is nothing to move to, and recordIndex keeps its old value.
        if (records.size() <= 0) return;
        // With 5 records, index 7 becomes 4 and index -1 becomes 0, so next/previous can run past
        // either end safely.
        recordIndex = Math.min(Math.max(index, 0), records.size() - 1);
        trackFragment.moveToPoint(recordIndex);
        TrackingResponse.Tracking record = (TrackingResponse.Tracking) records.get(recordIndex);
        // Shows the record's location_time and speed, with speed followed by "KM/H".
        countView.setText(getString(R.string.playbackLabel) + " " + record.location_time + " (" + record.speed + "KM/H)");
        tipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Built during construction with this. initData attaches it to the title bar and the playback
     * controls.
     */
    View.OnClickListener clickListener = new HistoryClickListener(this);


}
