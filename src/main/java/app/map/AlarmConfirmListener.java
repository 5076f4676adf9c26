/*
 * Confirms an alarm from the dialog. On the positive button it starts an AlarmProcessTask with the
 * action "nt_alarm_process" and one '$'-joined string: device id, alarm time, alarm type, then the
 * AppShare channel.
 */
package app.map;

import android.content.DialogInterface;

import app.model.LocationRecord;

class AlarmConfirmListener implements DialogInterface.OnClickListener {

    final MapFragment owner;

    final LocationRecord alarmItem;

    AlarmConfirmListener(MapFragment fragment, LocationRecord item) {
        super();
        this.owner = fragment;
        this.alarmItem = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AlarmProcessTask(owner).execute(new String[]{"nt_alarm_process", String.valueOf(alarmItem.getDeviceId()) + "$" + alarmItem.getAlarmTime() + "$" + alarmItem.getAlarmType() + "$" + MapFragment.getAppShare(owner).getChannel()});
    }
}
