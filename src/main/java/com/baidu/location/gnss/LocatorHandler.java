/*
 * Dispatches messages posted by the GNSS listeners to the engine on this handler's thread. Code 1
 * goes to processLocation, codes 3 and 4 go to reportLocation with different tag strings, and code
 * 5 goes to handleNmeaLocation; other codes are ignored.
 */
package com.baidu.location.gnss;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.LocationServiceHost;

import java.lang.ref.WeakReference;

class LocatorHandler extends Handler {
    LocationEngine locator;
    /**
     * The engine is held weakly so queued messages don't keep it alive; once it is collected, get
     * returns null and messages are dropped.
     */
    WeakReference locatorRef;

    LocatorHandler(LocationEngine locator) {
        this.locatorRef = new WeakReference(locator);
    }

    public void handleMessage(Message msg) {
        // Messages that arrive while isServing is false are discarded, not deferred.
        if (LocationServiceHost.isServing) {
            this.locator = (LocationEngine) this.locatorRef.get();
            if (this.locator != null) {
                switch (msg.what) {
                    case 1:
                        this.locator.processLocation((Location) msg.obj);
                        return;
                    case 3:
                        this.locator.reportLocation("&og=1", (Location) msg.obj);
                        return;
                    case 4:
                        this.locator.reportLocation("&og=2", (Location) msg.obj);
                        return;
                    case 5:
                        this.locator.handleNmeaLocation((String) msg.obj);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
