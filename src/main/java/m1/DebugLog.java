/*
 * Passes a tag and a message straight to Android's debug log.
 */
package m1;

import android.util.Log;

/**
 * Debug-level log lines.
 */
public class DebugLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
