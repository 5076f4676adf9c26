package app.map;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

/**
 * Pushes each new fix to the fragment and switches the location change listener between its
 * removed state and the network fallback.
 */
class LocationUpdateListener implements LocationListener {
	final MapFragment fragment;

    private boolean updatesRemoved;

    LocationUpdateListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
        this.updatesRemoved = false;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        Log.e(MapFragment.defaultTag, "1>>>onLocationChanged()(" + newLocation.getLongitude() + "," + newLocation.getLatitude() + ")");
        MapFragment.setCurrentLocation(fragment, newLocation);
        MapFragment.pushLocation(fragment, newLocation);
        // The first fix removes the location change listener's updates once; updatesRemoved blocks
        // repeat calls until a fallback registers them again.
        if ( !updatesRemoved) {
            MapFragment.getLocationManager(fragment).removeUpdates(MapFragment.getLocationChangeListener(fragment));
            updatesRemoved = true;
        }
    }

    @Override
    public void onProviderDisabled(String providerName) {
        Log.w(MapFragment.defaultTag, "1>>>provider disabled: " + providerName);
        // A disabled provider pushes null in place of a location.
        MapFragment.pushLocation(fragment, null);
    }

    @Override
    public void onProviderEnabled(String providerName) {
        Log.w(MapFragment.defaultTag, "1>>>provider enabled: " + providerName);
    }

    @Override
    public void onStatusChanged(String providerName, int availability, Bundle extras) {
        Log.w(MapFragment.defaultTag, "1>>>provider status changed: " + providerName);
        // Fall back to network updates when the provider goes out of service
        if (availability == LocationProvider.OUT_OF_SERVICE) {
            // 0 ms and 0 m ask for every network update; clearing updatesRemoved lets the next fix
            // remove them again.
            MapFragment.getLocationManager(fragment).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, MapFragment.getLocationChangeListener(fragment));
            updatesRemoved = false;
        }
    }
}
