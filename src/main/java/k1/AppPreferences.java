/*
 * Keeps the push-consent flag and other text settings in one private preferences file, through an
 * eagerly made singleton that init binds to that file.
 */
package k1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy-consent store: whether the user allows push (JPush) to start. The consent is kept in
 * the preferences file "<package>.privacy"; nothing is authorised before init.
 */
public class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();
    private SharedPreferences preferences;

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + ".privacy", Context.MODE_PRIVATE);
    }

    /**
     * Records the consent; ignored before init.
     */
    public void setEnabled(boolean enabled) {
        if (preferences != null) {
            preferences.edit().putBoolean("authorized", enabled).apply();
        }
    }

    public boolean isAuthorized() {
        // False until init has run and a consent has been recorded.
        return preferences != null && preferences.getBoolean("authorized", false);
    }

    /**
     * The app's stored settings share this file: a text value by its key (e.g.
     * "<package>.app_version"), or def when none is stored.
     */
    public String getString(String key, String def) {
        // Unlike the consent methods, this and put need init first, because preferences is null
        // before it.
        return preferences.getString(key, def);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right after already sees it.
        preferences.edit().putString(key, value).apply();
    }
}
