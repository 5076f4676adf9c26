/*
 * Tracks fixes and provider state for the engine. Each fix with both coordinates within ±360
 * updates the engine's timing fields and is passed to setLocation. A disabled or out-of-service
 * provider clears the location and calls setFrequency(false).
 */
package com.baidu.location.gnss;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class LocationUpdateListener implements LocationListener {
    final LocationEngine locator;

    LocationUpdateListener(LocationEngine locator) {
        this.locator = locator;
    }

    public void onLocationChanged(Location location) {
        if (location != null && !(Math.abs(location.getLatitude()) > 360.0d) && !(Math.abs(location.getLongitude()) > 360.0d)) {
            // getTime is in milliseconds, while lastFixTime is in seconds, the unit
            // GnssNavigationCallback reads; for example, 12345678 ms becomes 12345.
            this.locator.lastFixTime = location.getTime() / 1000;
            this.locator.lastLocationTime = System.currentTimeMillis();
            // prevLocTime is 0 before the first fix, so locInterval is set only from the second
            // fix on, as the wall-clock gap between consecutive fixes.
            if (this.locator.prevLocTime != 0) {
                this.locator.locInterval = System.currentTimeMillis() - this.locator.prevLocTime;
            }
            this.locator.prevLocTime = System.currentTimeMillis();
            int satnum = LocationEngine.usedSatCount;
            if (satnum == 0) {
                try {
                    satnum = location.getExtras().getInt("satellites");
                } catch (Exception e) {
                }
            }
            this.locator.setFrequency(true);
            this.locator.setLocation(location);
            this.locator.providerTemporarilyUnavailable = false;
        }
    }

    public void onProviderDisabled(String provider) {
        this.locator.setLocation(null);
        this.locator.setFrequency(false);
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                this.locator.setLocation(null);
                this.locator.setFrequency(false);
                return;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                // Unlike OUT_OF_SERVICE, this keeps the last location and only records when the
                // outage began and sets the flag. A later fix or an AVAILABLE status clears the
                // flag.
                this.locator.unavailableSince = System.currentTimeMillis();
                this.locator.providerTemporarilyUnavailable = true;
                this.locator.setFrequency(false);
                return;
            case LocationProvider.AVAILABLE:
                this.locator.providerTemporarilyUnavailable = false;
                return;
            default:
                return;
        }
    }
}
