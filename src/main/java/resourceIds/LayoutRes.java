package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Layouts, by the names that the code uses. The newer UI's files start with ng_, as the older UI
 * has its own activity_main and activity_forgot_password.
 */
public final class LayoutRes {
    public static final int activity_login = R.layout.ng_activity_login;
    public static final int activity_main = R.layout.ng_activity_main;
    public static final int activity_register = R.layout.ng_activity_register;
    public static final int activity_forgot_password = R.layout.ng_activity_forgot_password;
    public static final int fragment_third_tab = R.layout.ng_fragment_third_tab;
    public static final int activityAboutCompany = R.layout.activity_about_company;
    public static final int activityAboutHelp = R.layout.activity_about_help;
    public static final int activityBaseSetting = R.layout.activity_base_setting;
    public static final int activityChangePassword = R.layout.activity_change_password;
    public static final int activityPrivateLicense = R.layout.activity_private_license;
    public static final int activityReportAlarmLog = R.layout.activity_report_alarm_log;
    public static final int activityReportControlLog = R.layout.activity_report_control_log;
    public static final int activityReportMilesCount = R.layout.activity_report_miles_count;
    public static final int activityReportsCenter = R.layout.activity_reports_center;
    public static final int activitySoftwareLicense = R.layout.activity_software_license;
    public static final int activity_choose_devices = R.layout.activity_choose_devices;
    public static final int activity_device_detail = R.layout.activity_device_detail;
    public static final int activity_manage_devices = R.layout.activity_manage_devices;
    public static final int activity_user_info = R.layout.activity_user_info;
    public static final int itemDeviceManage = R.layout.item_device_manage;
    public static final int list_item2 = R.layout.list_item2;
    public static final int settingItem = R.layout.setting_item;
    public static final int reportMenuItem = R.layout.report_menu_item;
    public static final int activityAlarmDetail = R.layout.ng_activity_alarm_detail;
}
