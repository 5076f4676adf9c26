// Stand-in for a Baidu location SDK collector, which can't be had here: navigation messages are
// not uploaded, so they are dropped.
package com.baidu.location.core;

import android.location.GnssNavigationMessage;

public class NavigationMessageCollector {
    private static final NavigationMessageCollector INSTANCE = new NavigationMessageCollector();

    public static NavigationMessageCollector getInstance() {
        return INSTANCE;
    }

    public void collect(GnssNavigationMessage message, long seconds) {
    }
}
