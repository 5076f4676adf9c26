package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * String resources, by the names that the code uses.
 */
public final class StringRes {
    public static final int inputInvalid = R.string.inputInvalid;
    public static final int commandMessage = R.string.commandMessage;
    public static final int failed = R.string.failed;
    public static final int hint045 = R.string.hint045;
    public static final int hint201 = R.string.hint201;
    public static final int hint202 = R.string.hint202;
    public static final int hint203 = R.string.hint203;
    public static final int hint205 = R.string.hint205;
    public static final int lock_command = R.string.lock_command;
    public static final int no_plate_number = R.string.no_plate_number;
    public static final int requestFailed = R.string.requestFailed;
    public static final int success = R.string.success;
    public static final int title009 = R.string.title009;
    public static final int title01 = R.string.title01;
    public static final int title012 = R.string.title012;
    public static final int title013 = R.string.title013;
    public static final int title014 = R.string.title014;
    public static final int title02 = R.string.title02;
    public static final int title031 = R.string.title031;
    public static final int title045 = R.string.title045;
    public static final int title05 = R.string.title05;
    public static final int title07 = R.string.title07;
    public static final int title08 = R.string.title08;
    public static final int title200Off = R.string.title200Off;
    public static final int title200On = R.string.title200On;
    public static final int title201 = R.string.title201;
    public static final int title201Off = R.string.title201Off;
    public static final int title202 = R.string.title202;
    public static final int title203 = R.string.title203;
    public static final int title205 = R.string.title205;
    public static final int title207 = R.string.title207;
    public static final int title208 = R.string.title208;
    public static final int title212 = R.string.title212;
    public static final int title220 = R.string.title220;
    public static final int title301 = R.string.title301;
    public static final int unlock_command = R.string.unlock_command;
    public static final int unsupported_device = R.string.unsupported_device;
    public static final int unsupported_login_type = R.string.unsupported_login_type;
    public static final int wrongCode = R.string.wrongCode;
    public static final int smartgps_send_noquickly = R.string.smartgps_send_noquickly;
    public static final int dataoption_send = R.string.dataoption_send;
    public static final int dataoption_cancel = R.string.dataoption_cancel;
    public static final int dataoption_call = R.string.dataoption_call;
    public static final int dataoption_zero = R.string.dataoption_zero;
    public static final int dataoption_220 = R.string.dataoption_220;
    public static final int dataoption_221 = R.string.dataoption_221;
    public static final int dataoption_follow_up = R.string.dataoption_follow_up;
}
