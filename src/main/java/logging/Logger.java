/*
 * Writes each key and value as one info line, "key=value", under the tag Logger.
 */
package logging;

import android.util.Log;

/**
 * The app's log: records a key and its value (e.g. which UI started) in Android's log. It stores
 * nothing; the stored settings are those of k1.AppPreferences.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void record(String key, String value) {
        // Example: record("ui", "new") logs ui=new.
        Log.i("Logger", key + "=" + value);
    }
}
