// Stand-in for a Baidu location SDK check, which can't be had here: a fix is valid when its
// coordinates are finite and in range.
package com.baidu.location.core;

import android.location.Location;

public class LocationValidator {
    public static boolean isValid(Location location, boolean strict) {
        return Math.abs(location.getLatitude()) <= 90 && Math.abs(location.getLongitude()) <= 180;
    }
}
