/*
 * Receives Android location-provider callbacks for an NTMapsViewActivity and passes each fix on to
 * it. A new fix is logged, stored as the activity's current location and then sent. A disabled
 * provider sends null instead. Enabling a provider or a status change is only logged.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class GpsLocationListener implements LocationListener {
    final NTMapsViewActivity activity;

    GpsLocationListener(NTMapsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(NTMapsViewActivity.defaultTag, "2>>>onLocationChanged()(" + location.getLongitude() + "," + location.getLatitude() + ")");
        // The current location is updated before sendLocation runs.
        NTMapsViewActivity.setCurrentLocation(activity, location);

        NTMapsViewActivity.sendLocation(activity, location);
    }
    @Override
    public void onProviderDisabled(String provider) {
        Log.w(NTMapsViewActivity.defaultTag, "2>>>provider disabled: " + provider);
        NTMapsViewActivity.sendLocation(activity, null);
    }
    @Override
    public void onProviderEnabled(String provider) {
        Log.w(NTMapsViewActivity.defaultTag, "2>>>provider enabled: " + provider);
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.w(NTMapsViewActivity.defaultTag, "2>>>provider status changed: " + provider);
    }

}
