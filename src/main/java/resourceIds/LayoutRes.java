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
}
