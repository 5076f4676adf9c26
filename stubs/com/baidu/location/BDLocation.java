// Stand-in for the Baidu location SDK's fix, which can't be had here; written from its callers. It
// carries an Android fix as it came (WGS-84; no coordinate conversion).
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    public BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The fix's accuracy radius in metres.
     */
    public float getRadius() {
        return radius;
    }
}
