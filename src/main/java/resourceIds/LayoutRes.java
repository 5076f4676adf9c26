package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Layouts, by the names that the code uses (layout file names are lower case).
 */
public final class LayoutRes {
    public static final int activityLaunch = R.layout.activity_launch;
    public static final int activityForgotPassword = R.layout.activity_forgot_password;
}
