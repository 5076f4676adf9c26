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
}
