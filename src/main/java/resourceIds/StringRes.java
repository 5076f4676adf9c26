package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * String resources, by the names that the code uses.
 */
public final class StringRes {
    public static final int inputInvalid = R.string.inputInvalid;
    public static final int userNameEmpty = R.string.userNameEmpty;
    public static final int passwordEmpty = R.string.passwordEmpty;
    public static final int gesture_password_error = R.string.gesture_password_error;
    public static final int remaining_attempts_prefix = R.string.remaining_attempts_prefix;
    public static final int remaining_attempts_suffix = R.string.remaining_attempts_suffix;
    public static final int request_in_progress = R.string.request_in_progress;
    public static final int email_empty = R.string.email_empty;
    public static final int password_mismatch = R.string.password_mismatch;
    public static final int email_invalid = R.string.email_invalid;
    public static final int email2_invalid = R.string.email2_invalid;
    public static final int email_mismatch = R.string.email_mismatch;
    public static final int telephone_empty = R.string.telephone_empty;
    public static final int password2_empty = R.string.password2_empty;
    public static final int password_empty = R.string.password_empty;
    public static final int name_empty = R.string.name_empty;
    public static final int username_empty = R.string.username_empty;
    public static final int register_success = R.string.register_success;
    public static final int register_failed = R.string.register_failed;
    public static final int done = R.string.done;
    public static final int error_service_code = R.string.error_service_code;
    public static final int error_login_exists = R.string.error_login_exists;
    public static final int error_email = R.string.error_email;
    public static final int error_xor = R.string.error_xor;
    public static final int email_check_success = R.string.email_check_success;
    public static final int email_check_failed = R.string.email_check_failed;
    public static final int response_error = R.string.response_error;
    public static final int reset_password_success = R.string.reset_password_success;
    public static final int reset_password_failed = R.string.reset_password_failed;
    public static final int error_login = R.string.error_login;
}
