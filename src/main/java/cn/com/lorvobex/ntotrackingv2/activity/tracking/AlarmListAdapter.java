package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import alarm.AlarmInfo;
import recycler.ItemViewHolder;
import recycler.RecyclerItemAdapter;

/**
 * The constructor hands the recycler view, items and int straight to RecyclerItemAdapter.
 */
class AlarmListAdapter extends RecyclerItemAdapter {

    final ngAlarmListActivity activity;

    AlarmListAdapter(ngAlarmListActivity ngAlarmListActivity, RecyclerView recyclerView, Collection collection, int i) {
        super(recyclerView, collection, i);
        this.activity = ngAlarmListActivity;
    }

    public void bindAlarmItem(ItemViewHolder itemViewHolder, AlarmInfo alarmInfo, int i) {
        throw null;
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, Object obj, int i) {
        android.support.v4.media.f_2.a(obj);
        bindAlarmItem(itemViewHolder, null, i);
    }
}
