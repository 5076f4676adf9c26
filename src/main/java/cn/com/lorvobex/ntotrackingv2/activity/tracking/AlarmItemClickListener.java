package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.util.Log;
import android.view.View;

import recycler.ItemClickListener;

class AlarmItemClickListener implements ItemClickListener {

    final ngAlarmListActivity activity;

    AlarmItemClickListener(ngAlarmListActivity ngAlarmListActivity) {
        this.activity = ngAlarmListActivity;
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        // Only logs the clicked position, at error level, under the activity tag. It does not
        // navigate.
        Log.e(this.activity.tag, new StringBuilder().append("setOnItemClickListener ").append(i).toString());
    }
}
