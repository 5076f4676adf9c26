package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import json.JsonParser;
import response.AlarmResponse;
import widget.ItemClickListener;

class AlarmItemClickListener implements ItemClickListener {

    final ngAlarmListActivity activity;

    AlarmItemClickListener(ngAlarmListActivity ngAlarmListActivity) {
        this.activity = ngAlarmListActivity;
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        // Logs the clicked position, at error level, under the activity tag, and opens the alarm's
        // detail as the home screen's alarm banner does: its device and the alarm as JSON.
        Log.e(this.activity.tag, "setOnItemClickListener " + i);
        Intent intent = new Intent(this.activity, ngAlarmDetailActivity.class);
        intent.putExtra("device_id", ((AlarmResponse.Alarm) obj).device_id);
        intent.putExtra("device_alarm", new JsonParser().toJson(obj));
        this.activity.startActivity(intent);
    }
}
