// Stand-in for the Baidu location SDK's client, which can't be had here. start() registers the GNSS
// listeners of com.baidu.location.gnss with Android's LocationManager through LocationEngine, and
// each fix they pass on reaches the registered listeners as a BDLocation.
package com.baidu.location;

import android.content.Context;

import com.baidu.location.gnss.LocationEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's client, this one neither binds to a location service nor takes a
 * LocationClientOption, and start always requests raw GNSS fixes.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final LocationEngine engine;

    public LocationClient(Context context) {
        engine = new LocationEngine(context, location -> {
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        LocationServiceHost.isServing = true;
        engine.start();
    }

    public void stop() {
        engine.stop();
        LocationServiceHost.isServing = false;
    }
}
