/*
 * Binds alarm rows for the alarm list: RecyclerItemAdapter calls bindItem, which casts the item to
 * an alarm and fills in its time, description and handled state.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import cn.com.lorvobex.ntotrackingv2.R;
import response.AlarmResponse;
import widget.ItemViewHolder;
import widget.RecyclerItemAdapter;

class AlarmListAdapter extends RecyclerItemAdapter {

    final ngAlarmListActivity activity;

    AlarmListAdapter(ngAlarmListActivity ngAlarmListActivity, RecyclerView recyclerView, Collection collection, int i) {
        super(recyclerView, collection, i);
        this.activity = ngAlarmListActivity;
    }

    /**
     * A row shows the alarm's time, its description and whether it has been handled.
     */
    public void bindAlarmItem(ItemViewHolder itemViewHolder, AlarmResponse.Alarm alarmInfo, int i) {
        itemViewHolder.setText(R.id.alarmTime, alarmInfo.alarm_time);
        itemViewHolder.setText(R.id.alarmDesc, alarmInfo.alarm_desc);
        // Only a process_flag of "1" reads as processed. Any other value, null included, reads as
        // unprocessed, because the literal is the receiver of equals.
        itemViewHolder.setText(R.id.alarmState, this.activity.getString("1".equals(alarmInfo.process_flag) ? R.string.alarmProcessed : R.string.alarmUnprocessed));
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        // An item that is not an alarm throws ClassCastException here.
        bindAlarmItem(itemViewHolder, (AlarmResponse.Alarm) obj, i);
    }
}
