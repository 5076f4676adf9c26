/*
 * Completes Google map setup once the map arrives asynchronously. It stores the map on the
 * fragment and, if the map is non-null, sets the normal map type and the info-window and marker
 * click listeners. It then resets the marker array to empty, marks the map ready and moves the
 * camera to the fragment's current position. The last three steps run whether or not the map was
 * null.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyCallback implements OnMapReadyCallback {
	final UiHandler uiHandler;

    MapReadyCallback(UiHandler handler) {
        this.uiHandler = handler;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapFragment.setGoogleMap(uiHandler.fragment, googleMap);
        if (MapFragment.getGoogleMap(uiHandler.fragment) != null) {
            MapFragment.getGoogleMap(uiHandler.fragment).setMapType(GoogleMap.MAP_TYPE_NORMAL);
			MapFragment.getGoogleMap(uiHandler.fragment).setOnInfoWindowClickListener(MapFragment.getInfoWindowListener(uiHandler.fragment));
			MapFragment.getGoogleMap(uiHandler.fragment).setOnMarkerClickListener(MapFragment.getMarkerClickListener(uiHandler.fragment));
        }
        uiHandler.fragment.markerArray = new com.google.android.gms.maps.model.Marker[0];
        MapFragment.setMapReady(uiHandler.fragment, true);
        MapFragment.moveCameraTo(uiHandler.fragment, uiHandler.fragment.currentLatLng);
    }
}
