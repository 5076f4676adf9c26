/*
 * Receives platform location callbacks for one MapFragment and passes each fix to the fragment's
 * static helpers, first storing it and then uploading it. Provider on/off and status changes are
 * only logged, except that disabling a provider uploads null.
 */
package app.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

/**
 * The fragment's own location listener (getLocationChangeListener): each fix is stored as the current location
 * and uploaded; a disabled provider uploads null.
 */
class LocationChangeListener implements LocationListener {
    final MapFragment fragment;

    LocationChangeListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(MapFragment.defaultTag, "2>>>onLocationChanged()(" + location.getLongitude() + "," + location.getLatitude() + ")");
        // Both helpers receive the same fix: it is stored first and uploaded second.
        MapFragment.setCurrentLocation(fragment, location);
        MapFragment.pushLocation(fragment, location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.w(MapFragment.defaultTag, "2>>>provider disabled: " + provider);
        // Null is sent instead of a fix, so the upload path must accept a missing location. The
        // stored current location keeps its last value.
        MapFragment.pushLocation(fragment, null);
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Enabling a provider only logs, so nothing is uploaded until the next fix arrives.
        Log.w(MapFragment.defaultTag, "2>>>provider enabled: " + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.w(MapFragment.defaultTag, "2>>>provider status changed: " + provider);
    }
}
