/*
 * Static helpers with no shared state. They cover text checks made before values go into server
 * requests, a toast for rejected input, and three sources of a device identifier with isInvalid to
 * reject missing or zero ones. Also here are a network check, alarm type names, a bundle read and
 * the MD5 password form.
 */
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
    public static boolean isValidTag(String tag) {
        // Length is counted in bytes of the default charset, which is UTF-8 on Android, where each
        // Chinese character takes three bytes: 13 of them make 39 bytes and pass, while 14 make 42
        // and fail. \w here covers only ASCII letters, digits and underscore.
        return tag != null && tag.length() > 0 && tag.getBytes().length <= 40
                && tag.matches("[\\w\\u4e00-\\u9fa5!@#$&*+=.|]+");
    }

    /** Text that the server's `$` and `^` separated fields can carry. */
    public static boolean isValidInput(Context context, String text) {
        // Empty text fails, and so does a single $ or ^ anywhere, e.g. "a$b". Whitespace-only text
        // passes.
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

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** An identifier that is missing or all zeros. */
    public static boolean isInvalid(String id) {
        // Strips every 0 and colon: "00:00:00:00:00:00" and "000" reduce to empty and count as
        // invalid, while "00:1A" leaves "1A" and does not.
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
        // Masking with Long.MAX_VALUE clears the sign bit, giving a non-negative decimal of at
        // most 19 digits. Each call gives a new random value.
        return Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The display text of an alarm type code (alarm_type), e.g. "3"; an unknown code is shown as it is. */
    public static String alarmTypeName(Context context, String alarmType) {
        String[] names = context.getResources().getStringArray(cn.com.lorvobex.ntotrackingv2.R.array.alarm_types);
        try {
            int code = Integer.parseInt(alarmType.trim());
            // Example: "3" gives names[3]. " 12 " is trimmed to 12, and if the array is shorter it
            // is returned untrimmed. "-1" and "x" come back unchanged.
            if (code >= 0 && code < names.length) {
                return names[code];
            }
        } catch (NumberFormatException e) {
            // not a code; shown as it is
        }
        return alarmType;
    }

    /** The bundle's string for key, or def when it is absent or null. */
    public static String getString(android.os.Bundle bundle, String key, String def) {
        String value = bundle.getString(key);
        return value != null ? value : def;
    }

    /** The password as nt_login takes it: its MD5 in 32 uppercase hex digits, as nt_md5 gives it. */
    public static String encode(String text) {
        try {
            // Signum 1 keeps the value positive. %032X pads with zeros, since BigInteger drops
            // leading zero bits: a digest whose first byte is 0x0F would otherwise print only 31
            // digits.
            return String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this is not
            // expected. It is rethrown unchecked so the signature has no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
