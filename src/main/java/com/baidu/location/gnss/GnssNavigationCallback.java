/*
 * Hands each GNSS navigation message to the shared NavigationMessageCollector with a timestamp in
 * seconds. It also records the last status passed to onStatusChanged, which nothing here reads.
 */
package com.baidu.location.gnss;

import android.annotation.TargetApi;
import android.location.GnssNavigationMessage;
import android.os.Build;

import com.baidu.location.core.NavigationMessageCollector;

@TargetApi(Build.VERSION_CODES.N)
class GnssNavigationCallback extends GnssNavigationMessage.Callback {
    public int status = 0;
    final LocationEngine locator;

    GnssNavigationCallback(LocationEngine locator) {
        this.locator = locator;
    }

    public void onGnssNavigationMessageReceived(GnssNavigationMessage event) {
        long ts;
        // LocationUpdateListener sets lastFixTime in seconds, and it stays 0 until a fix arrives,
        // so the fallback divides wall-clock milliseconds by 1000 to keep the same unit.
        if (this.locator.lastFixTime != 0) {
            ts = this.locator.lastFixTime;
        } else {
            ts = System.currentTimeMillis() / 1000;
        }
        NavigationMessageCollector.getInstance().collect(event, ts);
    }

    public void onStatusChanged(int status) {
        this.status = status;
    }
}
