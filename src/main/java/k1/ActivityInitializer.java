/*
 * Reapplies the user's chosen language to an activity's resources. It reads the stored tag, turns
 * it into a Locale and updates the resources' configuration, and it leaves the system language
 * alone when nothing is stored.
 */
package k1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Setup every screen of the older UI runs before its onCreate: the language chosen in the
 * language settings (kept as "<package>.language" in the ".SettingView" preferences, e.g. "en"
 * or "zh_cn") is applied again, so it holds after a restart.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void init(Activity activity) {
        String language = activity.getApplicationContext()
                .getSharedPreferences(activity.getPackageName() + ".SettingView", Context.MODE_PRIVATE)
                .getString(activity.getPackageName() + ".language", "");
        // Nothing stored, so the device's own locale stays.
        if (language.length() <= 0) {
            return;
        }
        String[] parts = language.split("_");
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        // Example: "zh_cn" splits into zh and cn and becomes Locale("zh", "CN"), while "en"
        // becomes Locale("en"). Locale.ROOT keeps the upper-casing independent of the current
        // locale.
        config.locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT)) : new Locale(parts[0]);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
