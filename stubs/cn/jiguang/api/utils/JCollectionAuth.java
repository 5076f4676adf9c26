// Stand-in for JPush's data-collection consent switch, which can't be had here. The stand-in
// collects nothing, so the switch has no effect; the app keeps the consent itself (k1.AppPreferences).
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
