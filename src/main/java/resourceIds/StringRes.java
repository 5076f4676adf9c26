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
    public static final int aboutCompanyTitle = R.string.aboutCompanyTitle;
    public static final int aboutHelpTitle = R.string.aboutHelpTitle;
    public static final int appName = R.string.appName;
    public static final int back_in_3_min = R.string.back_in_3_min;
    public static final int birthday = R.string.birthday;
    public static final int bodyLabel = R.string.bodyLabel;
    public static final int choose_devices = R.string.choose_devices;
    public static final int ctdtype = R.string.ctdtype;
    public static final int disconnected = R.string.disconnected;
    public static final int email = R.string.email;
    public static final int finish = R.string.finish;
    public static final int freq = R.string.freq;
    public static final int full = R.string.full;
    public static final int hintLabel = R.string.hintLabel;
    public static final int language = R.string.language;
    public static final int manage_devices = R.string.manage_devices;
    public static final int privacyPolicyTitle = R.string.privacyPolicyTitle;
    public static final int softwareLicenseTitle = R.string.softwareLicenseTitle;
    public static final int summaryLabel = R.string.summaryLabel;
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
