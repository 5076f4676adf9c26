/*
 * Rate-limits raw GPS fixes and forwards the accepted ones as message 4 on the engine's handler,
 * which LocatorHandler routes to reportLocation with "&og=2".
 */
package com.baidu.location.gnss;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.core.LocationValidator;

class GpsProviderListener implements LocationListener {
    private long lastReportTime = 0;
    final LocationEngine locator;

    GpsProviderListener(LocationEngine locator) {
        this.locator = locator;
    }

    public void onLocationChanged(Location location) {
        // A fix passes only outside passive mode, from the gps provider, at least 10000 ms after
        // the last accepted fix, with both coordinates within ±360, and if LocationValidator
        // accepts it. For example, a fix arriving 9 s after the previous accepted one is dropped.
        if (!this.locator.passiveMode && location != null && TextUtils.equals(location.getProvider(), "gps") && System.currentTimeMillis() - this.lastReportTime >= 10000 && !(Math.abs(location.getLatitude()) > 360.0d) && !(Math.abs(location.getLongitude()) > 360.0d) && LocationValidator.isValid(location, false)) {
            this.lastReportTime = System.currentTimeMillis();
            if (this.locator.handler != null) {
                this.locator.lastGpsReportTime = System.currentTimeMillis();
                Message locationmsg = this.locator.handler.obtainMessage(4, location);
                this.locator.handler.sendMessage(locationmsg);
            }
        }
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
