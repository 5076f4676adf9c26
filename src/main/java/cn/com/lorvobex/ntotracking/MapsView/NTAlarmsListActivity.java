/*
 * Shows a device's alarm list and lets the user narrow it to one day between a start and an end
 * time. onCreate builds the screen, takes the first enabled account tab from the shared
 * application object, seeds the date and time fields from the current clock and then loads alarms
 * for that device. Picker dialogs 1 to 3 write their values back through the package-level static
 * setters, and the refresh helpers turn those fields into button labels. refreshRange sends a
 * ranged request whose times are read back from the button labels, not from the fields.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import adapter.AlarmAdapter;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class NTAlarmsListActivity extends BaseActivity {

    /**
     * Created empty in onCreate and passed to the adapter as its backing list; getAlarms returns
     * this same instance.
     */
    private ArrayList alarms;

    private ListView alarmListView;

    private AlarmAdapter alarmAdapter;

    private Button startDateButton;
    private Button startTimeButton;
    private Button endTimeButton;
    private Button confirmButton;

    private Button closeButton;

    private int hour;
    private int minute;
    private int second;
    private String startTime;
    private String endTime;
    private int year;
    private int month;
    private int day;

    private ProgressDialog progressDialog;

    /**
     * Static, so it is shared by every instance; updateTimeText only changes a label when this is
     * 2 or 3, and any other value leaves both time buttons as they are.
     */
    static int pickerTarget;// 1 DATE ; 2 START TIME; 3 END TIME;

    private DatePickerDialog.OnDateSetListener dateSetListener = new AlarmsDateSetListener(this);
    private TimePickerDialog.OnTimeSetListener timeSetListener = new AlarmsTimeSetListener(this);
    public boolean refreshing;

    private ItemConfig currentAccount;

    private AppShare appShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resourceIds.LayoutRes.alarms_list);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, halving the memory
        // used by the full-screen background.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap bitmap = BitmapFactory.decodeStream(this.getResources()
                .openRawResource(resourceIds.DrawableRes.background), null, options);

        BitmapDrawable background = new BitmapDrawable(getResources(),
                bitmap);
        getWindow().setBackgroundDrawable(background);
        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }

        // The cast assumes the application class is AppShare; any other application class throws
        // ClassCastException here.
        appShare = (AppShare) getApplicationContext();

        this.alarms = new ArrayList();

        this.closeButton = (Button) this.findViewById(resourceIds.IdRes.close_button);

        this.closeButton.setOnClickListener(new AlarmsListCloseListener(
                this));

        this.startDateButton = (Button) findViewById(resourceIds.IdRes.date_button);
        this.startTimeButton = (Button) findViewById(resourceIds.IdRes.start_time_button);
        this.endTimeButton = (Button) findViewById(resourceIds.IdRes.end_time_button);

        // These defaults span the whole day, so a ranged query sent before any time is picked
        // covers 00:00:00 to 23:59:59.
        startTime = "00:00:00";
        endTime = "23:59:59";
        startTimeButton.setText(startTime);
        endTimeButton.setText(endTime);

        // 日期按钮监听
        startDateButton.setOnClickListener(new AlarmsDialogOneListener(this));
        // 起始时间按钮监听
        startTimeButton.setOnClickListener(new AlarmsDialogTwoListener(this));
        // 终止时间按钮监听
        endTimeButton.setOnClickListener(new AlarmsDialogThreeListener(this));
        // 确定按钮监听
        this.confirmButton = (Button) this.findViewById(resourceIds.IdRes.confirm_button);
        confirmButton.setOnClickListener(new AlarmsActionListener(this));

        // 数据列表
        this.alarmListView = (ListView) this
                .findViewById(resourceIds.IdRes.alarm_list);

        this.alarmListView
                .setOnItemClickListener(new AlarmsItemClickListener(this));

        // If no tab is enabled this placeholder stays, and the fetch methods then send a request
        // only if its device id is above 0.
        this.currentAccount = new ItemConfig();

        ArrayList tabs = appShare.getTabs();

        // The first enabled tab wins and later enabled tabs are ignored; an empty tab list keeps
        // the placeholder.
        for (int i = 0; i < tabs.size(); i++) {
            if (((ItemConfig) tabs.get(i)).isEnabled()) {
                currentAccount = (ItemConfig) tabs.get(i);
                break;
            }
        }

        this.alarmAdapter = new AlarmAdapter(this, this, this.alarms);
        this.alarmListView.setAdapter(this.alarmAdapter);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which DatePickerDialog also expects; only updateDateText
        // adds one, for display.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        // 显示日期
        updateDateText();
        // The first load has no range and sends the device id followed by "$3".
        fetchAlarms();
    }

    private void fetchAlarms() {
        // Nothing is loaded unless the device has an id (deviceId above 0).
        if (currentAccount.getDeviceId() > 0) {
            new LoadAlarmDataTask(this).execute(new String[]{
                    "nt_alarms_get",
                    currentAccount.getDeviceId() + "$3"});
        }
    }

    private void fetchAlarmsInRange() {
        if (currentAccount.getDeviceId() > 0) {

            // The labels are used exactly as shown, without zero padding: a date label ending
            // "-3-7" and a start label "9:5:0" give "...-3-7 9:5:0", while the defaults give
            // "00:00:00".
            String startTime = startDateButton.getText().toString().trim()
                    + " "
                    + startTimeButton.getText().toString().trim();
            String endTime = startDateButton.getText().toString().trim()
                    + " "
                    + endTimeButton.getText().toString().trim();

            // The argument is one dollar-separated string: device id, start, end, "0^" plus city,
            // city, then user id.
            new LoadAlarmDataTask(this).execute(new String[]{
                            "nt_alarms_get2",
                            currentAccount.getDeviceId() + "$" + startTime
                                    + "$" + endTime + "$0^" + appShare.getCity()
                                    + "$" + appShare.getCity()
                                    + "$" + appShare.getUserId()
                    }
            );
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                // The month passed here stays zero-based, matching what the picker expects.
                return new DatePickerDialog(this, this.dateSetListener, year, month,
                        day);

            // 时间选择器不含秒
            case 2:
                return new TimePickerDialog(this, this.timeSetListener, hour, minute,
                        true);
            case 3:
                return new TimePickerDialog(this, this.timeSetListener, hour, minute,
                        true);
            case 8:
                // ProgressDialog.show displays the dialog at once and keeps it in progressDialog;
                // after the break this case returns null like an unknown id.
                this.progressDialog = ProgressDialog
                        .show(this, "", "", true);
                this.progressDialog.setCancelable(true);
                this.progressDialog.setMessage(this.getResources().getString(
                        resourceIds.StringRes.loading_message));
                break;
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // After the first onCreateDialog the activity reuses each managed dialog, so this resets
        // the pickers to the current fields on every showDialog. Both time pickers read the same
        // hour and minute, so the end picker opens at whichever time was last set.
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(year, month, day);
                break;
            case 2:
                ((TimePickerDialog) dialog).updateTime(hour, minute);
                break;
            case 3:
                ((TimePickerDialog) dialog).updateTime(hour, minute);
                break;
        }
    }


    /**
     * These package-level static accessors let helper classes that are given the activity read and
     * change its private state.
     */
    static AlarmAdapter getAdapter(NTAlarmsListActivity activity) {
        return activity.alarmAdapter;
    }

    static ArrayList getAlarms(NTAlarmsListActivity activity) {
        return activity.alarms;
    }


    static void setDay(NTAlarmsListActivity activity, int day) {
        activity.day = day;
    }

    static void setHour(NTAlarmsListActivity activity, int hour) {
        activity.hour = hour;
    }

    static void setMinute(NTAlarmsListActivity activity, int minute) {
        activity.minute = minute;
    }

    static void setMonth(NTAlarmsListActivity activity, int month) {
        activity.month = month;
    }

    static void setYear(NTAlarmsListActivity activity, int year) {
        activity.year = year;
    }

    static void refreshRange(NTAlarmsListActivity activity) {
        activity.fetchAlarmsInRange();
    }

    static void refreshDate(NTAlarmsListActivity activity) {
        activity.updateDateText();
    }

    static void refreshTime(NTAlarmsListActivity activity) {
        activity.updateTimeText();
    }

    // 日期数据显示文本
    private void updateDateText() {
        // Month 2 and day 7 are shown as "-3-7" after the year, without zero padding.
        this.startDateButton.setText((this.year) + "-" + (this.month + 1) + "-"
                + this.day + "");

    }

    // 时间数据显示文本
    private void updateTimeText() {
        // The pickers return no seconds and none of the static setters change second, so the
        // seconds shown are the ones read from the clock in onCreate.
        if (pickerTarget == 2) {
            this.startTimeButton.setText(this.hour + ":" + this.minute + ":"
                    + this.second + "");
        } else if (pickerTarget == 3) {
            this.endTimeButton.setText(this.hour + ":" + this.minute + ":"
                    + this.second + "");
        }
    }
}
