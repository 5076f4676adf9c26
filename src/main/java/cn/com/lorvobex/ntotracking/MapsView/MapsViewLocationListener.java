/*
 * Relays location fixes and provider changes to the live map activity. Each fix is stored as the
 * current location and sent on, and a disabled provider sends a null location. After a fix, it
 * unregisters the listener the activity holds, once per updatesRemoved cycle.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class MapsViewLocationListener implements LocationListener {
    /**
     * This is true once the activity's listener has been removed. It is reset when network updates
     * are requested again, so the next fix removes the listener once more.
     */
    private boolean updatesRemoved;
    final NTMapsViewActivity activity;

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.w(NTMapsViewActivity.defaultTag, "1>>>provider status changed: " + provider);
        // Status 0 is LocationProvider.OUT_OF_SERVICE. It re-registers the activity's listener,
        // not this one, on the network provider with no minimum time or distance.
        if (status == 0) {
            NTMapsViewActivity.getLocationManager(this.activity).requestLocationUpdates("network", 0L, 0.0f, NTMapsViewActivity.getLocationListener(this.activity));
            this.updatesRemoved = false;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.w(NTMapsViewActivity.defaultTag, "1>>>provider disabled: " + provider);
        NTMapsViewActivity.sendLocation(this.activity, null);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.w(NTMapsViewActivity.defaultTag, "1>>>provider enabled: " + provider);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(NTMapsViewActivity.defaultTag, "1>>>onLocationChanged()(" + location.getLongitude() + "," + location.getLatitude() + ")");
        NTMapsViewActivity.setCurrentLocation(this.activity, location);
        NTMapsViewActivity.sendLocation(this.activity, location);
        if (!this.updatesRemoved) {
            NTMapsViewActivity.getLocationManager(this.activity).removeUpdates(NTMapsViewActivity.getLocationListener(this.activity));
            this.updatesRemoved = true;
        }
    }

    MapsViewLocationListener(NTMapsViewActivity activity) {
        this.updatesRemoved = false;
        this.activity = activity;
    }
}
