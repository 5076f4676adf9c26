package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import resourceIds.StringRes;

/**
 * Checks of push tags and form input, and the device identifiers that the push token is built from.
 */
public abstract class InputValidator {

    /** A push tag: letters, digits, Chinese and _!@#$&*+=.| only, at most 40 bytes. */
    public static boolean isValid(String tag) {
        return tag != null && tag.length() > 0 && tag.getBytes().length <= 40
                && tag.matches("[\\w\\u4e00-\\u9fa5!@#$&*+=.|]+");
    }

    public static boolean isValidTag(String tag) {
        return isValid(tag);
    }

    /** Text that the server's `$` and `^` separated fields can carry. */
    public static boolean isValidInput(Context context, String text) {
        return text != null && text.length() > 0 && !text.contains("$") && !text.contains("^");
    }

    /** As isValidInput, and says why when it is not. */
    public static boolean isValid(Context context, String text) {
        boolean valid = isValidInput(context, text);
        if (!valid) {
            ToastUtil.show(context, StringRes.inputInvalid);
        }
        return valid;
    }

    public static boolean validate(Context context, String text) {
        return isValid(context, text);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** An identifier that is missing or all zeros. */
    public static boolean isInvalid(String id) {
        return isEmpty(id) || id.replace("0", "").replace(":", "").length() == 0;
    }

    public static String getDeviceId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (RuntimeException notAllowed) {
            return null;
        }
    }

    public static String getBackupDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLastResortId(Context context) {
        return Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The password as nt_login takes it: its MD5 in 32 uppercase hex digits, as nt_md5 gives it. */
    public static String encode(String text) {
        try {
            return String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
