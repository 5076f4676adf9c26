package cn.com.lorvobex.ntotracking.MapsView;

class MapsViewLoadCallback implements maps.MapReadyCallback {
    final MapsViewMessageHandler outer;

    MapsViewLoadCallback(MapsViewMessageHandler mapsViewMessageHandler) {
        this.outer = mapsViewMessageHandler;
    }

    /**
     * Runs once the map is ready. The controller is stored first because every later step reads it
     * back from the activity.
     */
    @Override
    public void onMapReady(maps.MapController2 mapController2) {
        NTMapsViewActivity.setMapController(this.outer.activity, mapController2);
        NTMapsViewActivity.getMapController(this.outer.activity).setMapType(1);
        NTMapsViewActivity.getMapController(this.outer.activity).setMarkerListener(NTMapsViewActivity.getMarkerListener(this.outer.activity));
        NTMapsViewActivity.getMapController(this.outer.activity).setCameraListener(NTMapsViewActivity.getCameraListener(this.outer.activity));
        NTMapsViewActivity.setMapReady(this.outer.activity, true);
        MapsViewMessageHandler mapsViewMessageHandler = this.outer;
        // Overlays start as an empty array, so code reading them sees zero markers.
        mapsViewMessageHandler.activity.overlays = new mapmodel.RouteMarker[0];
        NTMapsViewActivity.centerOn(mapsViewMessageHandler.activity, this.outer.activity.lastLatLng);
    }
}
