package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * String resources, by the names that the code uses.
 */
public final class StringRes {
    public static final int inputInvalid = R.string.inputInvalid;
    public static final int add_device_title = R.string.add_device_title;
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int contact1Label = R.string.contact1Label;
    public static final int contact2Label = R.string.contact2Label;
    public static final int contact3Label = R.string.contact3Label;
    public static final int createLabel = R.string.createLabel;
    public static final int create_device_button = R.string.create_device_button;
    public static final int deviceSnLabel = R.string.deviceSnLabel;
    public static final int device_type_not_supported = R.string.device_type_not_supported;
    public static final int edit_device_title = R.string.edit_device_title;
    public static final int exit_dialog_message = R.string.exit_dialog_message;
    public static final int exit_dialog_title = R.string.exit_dialog_title;
    public static final int inputPrompt = R.string.inputPrompt;
    public static final int load_devices_failed = R.string.load_devices_failed;
    public static final int optPasswordLabel = R.string.optPasswordLabel;
    public static final int plateLabel = R.string.plateLabel;
    public static final int plateLengthError = R.string.plateLengthError;
    public static final int responseError = R.string.responseError;
    public static final int setContact1Title = R.string.setContact1Title;
    public static final int setContact2Title = R.string.setContact2Title;
    public static final int setContact3Title = R.string.setContact3Title;
    public static final int setOptPasswordTitle = R.string.setOptPasswordTitle;
    public static final int simNumberLabel = R.string.simNumberLabel;
    public static final int sim_number_empty = R.string.sim_number_empty;
    public static final int successSuffix = R.string.successSuffix;
    public static final int updateLabel = R.string.updateLabel;
    public static final int alertMessage = R.string.alertMessage;
    public static final int codeDialogText = R.string.codeDialogText;
    public static final int deviceLabelEmpty = R.string.deviceLabelEmpty;
    public static final int deviceLevelMissing = R.string.deviceLevelMissing;
    public static final int deviceTypeNotSupported = R.string.deviceTypeNotSupported;
    public static final int exitMessage = R.string.exitMessage;
    public static final int exitTitle = R.string.exitTitle;
    public static final int ok = R.string.ok;
    public static final int optionAlarms = R.string.optionAlarms;
    public static final int optionCode = R.string.optionCode;
    public static final int optionHistory = R.string.optionHistory;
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
    public static final int operationSuccess = R.string.operationSuccess;
    public static final int operationFailed = R.string.operationFailed;
}
