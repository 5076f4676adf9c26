/*
 * Maps the layout names the code uses to their generated R.layout ids.
 */
package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Layout resources, by the names that the code uses.
 */
public final class LayoutRes {
    public static final int activity_choose_device = R.layout.activity_choose_device;
    public static final int activity_device_create = R.layout.activity_device_create;
    public static final int item_device = R.layout.item_device;
    /**
     * activityMain points at activity_main, while activity_main further down points at
     * ng_activity_main, so the two names open different layouts.
     */
    public static final int activityMain = R.layout.activity_main;
    /**
     * listItem is list_item; list_item2 further down is a separate layout.
     */
    public static final int listItem = R.layout.list_item;
    public static final int option_list_item = R.layout.option_list_item;
    public static final int fragment_device_list = R.layout.fragment_device_list;
    public static final int fragmentSetting = R.layout.fragment_setting;
    /**
     * commandItem (command_item) and command_list_item further down are two different layouts.
     */
    public static final int commandItem = R.layout.command_item;
    public static final int activityLaunch = R.layout.activity_launch;
    /**
     * activityForgotPassword is activity_forgot_password, whereas activity_forgot_password further
     * down is ng_activity_forgot_password.
     */
    public static final int activityForgotPassword = R.layout.activity_forgot_password;
    public static final int aboutView = R.layout.about_view;
    public static final int fragment_control = R.layout.fragment_control;
    public static final int item_control_more = R.layout.item_control_more;
    public static final int alarms_list = R.layout.alarms_list;
    /**
     * fragment_maps and fragment_maps_motu are separate layouts, and so are history_baidu_map and
     * history_google_map.
     */
    public static final int fragment_maps = R.layout.fragment_maps;
    public static final int fragment_maps_motu = R.layout.fragment_maps_motu;
    public static final int history_baidu_map = R.layout.history_baidu_map;
    public static final int history_google_map = R.layout.history_google_map;
    public static final int map_baidu = R.layout.map_baidu;
    public static final int map_overlay = R.layout.map_overlay;
    public static final int markerBubble = R.layout.marker_bubble;
    public static final int markerInfoWindow = R.layout.marker_info_window;
    public static final int alarm_item = R.layout.alarm_item;
    /**
     * These six constants point at ng_-prefixed layouts under shorter names, and
     * activityAlarmDetail is ng_activity_alarm_detail.
     */
    public static final int activity_login = R.layout.ng_activity_login;
    public static final int activity_main = R.layout.ng_activity_main;
    public static final int activity_register = R.layout.ng_activity_register;
    public static final int activity_forgot_password = R.layout.ng_activity_forgot_password;
    public static final int fragment_third_tab = R.layout.ng_fragment_third_tab;
    public static final int activityAlarmDetail = R.layout.ng_activity_alarm_detail;
    /**
     * activityControlMore and activityInstructions, like controlFragment and controlGridItem
     * further down, refer to the resource under the same camel-case name instead of a snake_case
     * one.
     */
    public static final int activityControlMore = R.layout.activityControlMore;
    public static final int activityInstructions = R.layout.activityInstructions;
    public static final int activity_command_list = R.layout.activity_command_list;
    public static final int activity_control_loginfo = R.layout.activity_control_loginfo;
    public static final int command_list_item = R.layout.command_list_item;
    public static final int controlFragment = R.layout.controlFragment;
    public static final int controlGridItem = R.layout.controlGridItem;
    public static final int control_log_item = R.layout.control_log_item;
    public static final int fragment_home = R.layout.fragment_home;
    /**
     * Camel-case constants here map to snake_case files, e.g. activityAboutCompany to
     * activity_about_company and activityReportsCenter to activity_reports_center.
     */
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
    /**
     * activity_choose_devices differs from activity_choose_device only by its final s and points
     * at its own layout.
     */
    public static final int activity_choose_devices = R.layout.activity_choose_devices;
    public static final int activity_device_detail = R.layout.activity_device_detail;
    public static final int activity_manage_devices = R.layout.activity_manage_devices;
    public static final int activity_user_info = R.layout.activity_user_info;
    public static final int itemDeviceManage = R.layout.item_device_manage;
    public static final int list_item2 = R.layout.list_item2;
    public static final int settingItem = R.layout.setting_item;
    public static final int reportMenuItem = R.layout.report_menu_item;
}
