/*
 * Thin wrappers over Toast.makeText(...).show() with no state of their own. Every method ends in
 * show(Context, String) with the short duration, except showNotice and showToastLong, which use
 * the long one. The int overloads first turn a string resource id into text with
 * context.getString.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the screens: a text, or a string resource. The names are those the callers use.
 */
public abstract class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // resId must be a string resource, since getString throws Resources.NotFoundException for
        // an unknown id.
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showWarning(Context context, String text) {
        show(context, text);
    }

    public static void showError(Context context, String text) {
        show(context, text);
    }

    public static void showNotice(Context context, String text) {
        // The only path that uses LENGTH_LONG, and showToastLong forwards here.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToastLong(Context context, String text) {
        showNotice(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }
}
