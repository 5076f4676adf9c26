/*
 * Limits clicks app-wide: isRapidClick shows a toast and returns true when under 3 s have passed
 * since the last accepted click. Only accepted clicks reset the timestamp.
 */
package app.map;

import android.content.Context;

import util.ToastUtil;
import resourceIds.StringRes;

public abstract class RapidClickGuard {

    private static long lastClickTime;

    public static boolean isRapidClick(Context context) {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        if (0 < diff && diff < 3000) {
            ToastUtil.showToast(context, StringRes.smartgps_send_noquickly);
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
