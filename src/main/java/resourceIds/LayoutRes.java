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
    public static final int activityAlarmDetail = R.layout.ng_activity_alarm_detail;
    public static final int activityControlMore = R.layout.activityControlMore;
    public static final int activityInstructions = R.layout.activityInstructions;
    public static final int activity_command_list = R.layout.activity_command_list;
    public static final int activity_control_loginfo = R.layout.activity_control_loginfo;
    public static final int command_list_item = R.layout.command_list_item;
    public static final int controlFragment = R.layout.controlFragment;
    public static final int controlGridItem = R.layout.controlGridItem;
    public static final int control_log_item = R.layout.control_log_item;
    public static final int fragment_home = R.layout.fragment_home;
}
