package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * String resources, by the names that the code uses.
 */
public final class StringRes {
    public static final int inputInvalid = R.string.inputInvalid;
    public static final int a01Label = R.string.a01Label;
    public static final int accOff = R.string.accOff;
    public static final int accOn = R.string.accOn;
    public static final int address = R.string.address;
    public static final int address_label = R.string.address_label;
    public static final int appNotInstalled = R.string.appNotInstalled;
    public static final int cancel = R.string.cancel;
    public static final int choose_a_map = R.string.choose_a_map;
    public static final int choose_map = R.string.choose_map;
    public static final int confirm = R.string.confirm;
    public static final int directionLabel = R.string.directionLabel;
    public static final int direction_label = R.string.direction_label;
    public static final int exit_message = R.string.exit_message;
    public static final int exit_title = R.string.exit_title;
    public static final int extraValueLabel = R.string.extraValueLabel;
    public static final int fence = R.string.fence;
    public static final int lastOnlineLabel = R.string.lastOnlineLabel;
    public static final int lastOnlineTimeLabel = R.string.lastOnlineTimeLabel;
    public static final int last_online_label = R.string.last_online_label;
    public static final int loading_message = R.string.loading_message;
    public static final int locationTimeLabel = R.string.locationTimeLabel;
    public static final int location_time_label = R.string.location_time_label;
    public static final int name_label = R.string.name_label;
    public static final int navi = R.string.navi;
    public static final int navigate = R.string.navigate;
    public static final int networkError = R.string.networkError;
    public static final int no = R.string.no;
    public static final int ok = R.string.ok;
    public static final int requestFailed = R.string.requestFailed;
    public static final int requestSucceeded = R.string.requestSucceeded;
    public static final int request_failed = R.string.request_failed;
    public static final int signalLabel = R.string.signalLabel;
    public static final int smartgps_send_noquickly = R.string.smartgps_send_noquickly;
    public static final int speedLabel = R.string.speedLabel;
    public static final int speed_label = R.string.speed_label;
    public static final int statusBit22Clear = R.string.statusBit22Clear;
    public static final int statusBit22Off = R.string.statusBit22Off;
    public static final int statusBit22On = R.string.statusBit22On;
    public static final int statusBit22Set = R.string.statusBit22Set;
    public static final int statusBit7Clear = R.string.statusBit7Clear;
    public static final int statusBit7Off = R.string.statusBit7Off;
    public static final int statusBit7On = R.string.statusBit7On;
    public static final int statusBit7Set = R.string.statusBit7Set;
    public static final int yes = R.string.yes;
    public static final int history_no_points = R.string.history_no_points;
    public static final int alarm_processed = R.string.alarm_processed;
    public static final int alarm_unprocessed = R.string.alarm_unprocessed;
}
