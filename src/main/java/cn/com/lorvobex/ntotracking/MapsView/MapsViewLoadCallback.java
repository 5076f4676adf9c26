/*
 * Receives the Google map for the live view once it has loaded. It stores the map as the
 * activity's controller, sets the normal type, attaches the info-window and marker click listeners
 * and flags the map ready. It then replaces overlays with an empty Marker array, which drops any
 * markers it held, and centers the map on lastLatLng.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapsViewLoadCallback implements OnMapReadyCallback {
    final MapsViewMessageHandler outer;

    MapsViewLoadCallback(MapsViewMessageHandler mapsViewMessageHandler) {
        this.outer = mapsViewMessageHandler;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        NTMapsViewActivity.setMapController(this.outer.activity, map);
        NTMapsViewActivity.getMapController(this.outer.activity).setMapType(GoogleMap.MAP_TYPE_NORMAL);
        NTMapsViewActivity.getMapController(this.outer.activity).setOnInfoWindowClickListener(NTMapsViewActivity.getInfoWindowListener(this.outer.activity));
        NTMapsViewActivity.getMapController(this.outer.activity).setOnMarkerClickListener(NTMapsViewActivity.getMarkerClickListener(this.outer.activity));
        NTMapsViewActivity.setMapReady(this.outer.activity, true);
        this.outer.activity.overlays = new com.google.android.gms.maps.model.Marker[0];
        NTMapsViewActivity.centerOn(this.outer.activity, this.outer.activity.lastLatLng);
    }
}
