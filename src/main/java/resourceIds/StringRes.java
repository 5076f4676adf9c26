package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * String resources, by the names that the code uses.
 */
public final class StringRes {
    public static final int inputInvalid = R.string.inputInvalid;
    public static final int error_empty_username = R.string.error_empty_username;
    public static final int error_empty_password = R.string.error_empty_password;
    public static final int request_failed = R.string.request_failed;
    public static final int title_register = R.string.title_register;
    public static final int title_forgot_password = R.string.title_forgot_password;
    public static final int alarmListTitle = R.string.alarmListTitle;
    public static final int loadingHistory = R.string.loadingHistory;
    public static final int alarmDetailTitle = R.string.alarmDetailTitle;
    public static final int labelDevice = R.string.labelDevice;
    public static final int labelAlarmTime = R.string.labelAlarmTime;
    public static final int labelAlarm = R.string.labelAlarm;
    public static final int labelPosition = R.string.labelPosition;
    public static final int labelAlarmState = R.string.labelAlarmState;
    public static final int alarmProcessed = R.string.alarmProcessed;
    public static final int alarmUnprocessed = R.string.alarmUnprocessed;
}
