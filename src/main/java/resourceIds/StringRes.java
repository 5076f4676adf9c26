package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * String resources, by the names that the code uses.
 */
public final class StringRes {
    public static final int inputInvalid = R.string.inputInvalid;
    public static final int alertMessage = R.string.alertMessage;
    public static final int cancel = R.string.cancel;
    public static final int codeDialogText = R.string.codeDialogText;
    public static final int deviceLabelEmpty = R.string.deviceLabelEmpty;
    public static final int deviceLevelMissing = R.string.deviceLevelMissing;
    public static final int deviceTypeNotSupported = R.string.deviceTypeNotSupported;
    public static final int exitMessage = R.string.exitMessage;
    public static final int exitTitle = R.string.exitTitle;
    public static final int load_devices_failed = R.string.load_devices_failed;
    public static final int ok = R.string.ok;
    public static final int optionAlarms = R.string.optionAlarms;
    public static final int optionCode = R.string.optionCode;
    public static final int optionHistory = R.string.optionHistory;
}
