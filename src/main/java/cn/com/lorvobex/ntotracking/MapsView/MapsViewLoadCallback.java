package cn.com.lorvobex.ntotracking.MapsView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapsViewLoadCallback implements OnMapReadyCallback {
    final MapsViewMessageHandler outer;

    MapsViewLoadCallback(MapsViewMessageHandler mapsViewMessageHandler) {
        this.outer = mapsViewMessageHandler;
    }

    /**
     * Runs once the map is ready. The controller is stored first because every later step reads it
     * back from the activity.
     */
    @Override
    public void onMapReady(GoogleMap mapController2) {
        NTMapsViewActivity.setMapController(this.outer.activity, mapController2);
        NTMapsViewActivity.getMapController(this.outer.activity).setMapType(1);
        NTMapsViewActivity.getMapController(this.outer.activity).setOnInfoWindowClickListener(NTMapsViewActivity.getMarkerListener(this.outer.activity));
        NTMapsViewActivity.getMapController(this.outer.activity).setOnMarkerClickListener(NTMapsViewActivity.getCameraListener(this.outer.activity));
        NTMapsViewActivity.setMapReady(this.outer.activity, true);
        MapsViewMessageHandler mapsViewMessageHandler = this.outer;
        // Overlays start as an empty array, so code reading them sees zero markers.
        mapsViewMessageHandler.activity.overlays = new com.google.android.gms.maps.model.Marker[0];
        NTMapsViewActivity.centerOn(mapsViewMessageHandler.activity, this.outer.activity.lastLatLng);
    }
}
