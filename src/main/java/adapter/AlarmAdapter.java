/*
 * Feeds an alarm ListView from a raw list of LocationRecord, held by reference. Each record
 * becomes three text lines: plate and time, the text InputValidator.alarmTypeName gives for the
 * type together with the description, and the processing state. The activity supplies string
 * lookups and is passed to InputValidator.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.LocationRecord;
import cn.com.lorvobex.ntotracking.MapsView.NTAlarmsListActivity;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import util.InputValidator;

/**
 * Rows of the alarm list: plate and alarm time, alarm type and description, and whether and when
 * the alarm was processed. The list is the activity's own, shown after notifyDataSetChanged.
 */
public class AlarmAdapter extends BaseAdapter {
    final NTAlarmsListActivity activity;
    /**
     * Every element must be a LocationRecord, or getView throws ClassCastException.
     */
    ArrayList alarms;
    private LayoutInflater inflater;

    public AlarmAdapter(NTAlarmsListActivity activity, Context context, ArrayList data) {
        this.activity = activity;
        this.alarms = data;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return alarms.size();
    }

    public Object getItem(int position) {
        return alarms.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View itemView = inflater.inflate(LayoutRes.alarm_item, null);
        // Any process flag other than "1", null included, takes the unprocessed branch, because
        // equals is called on the literal.
        LocationRecord alarm = (LocationRecord) alarms.get(position);
        ((TextView) itemView.findViewById(IdRes.alarmItemTitle)).setText(alarm.getLicensePlate() + "  " + alarm.getAlarmTime());
        ((TextView) itemView.findViewById(IdRes.alarmItemType)).setText(InputValidator.alarmTypeName(activity, alarm.getAlarmType()) + "  " + alarm.getAlarmDesc());
        // process_flag "1" means processed, at process_time.
        if ("1".equals(alarm.getProcessFlag())) {
            ((TextView) itemView.findViewById(IdRes.alarmItemProcess)).setText(activity.getString(StringRes.alarm_processed) + " " + alarm.getProcessTime());
        } else {
            ((TextView) itemView.findViewById(IdRes.alarmItemProcess)).setText(StringRes.alarm_unprocessed);
        }
        return itemView;
    }
}
