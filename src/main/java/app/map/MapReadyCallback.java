package app.map;

class MapReadyCallback implements u2.h_2 {
	final UiHandler uiHandler;

    MapReadyCallback(UiHandler handler) {
        this.uiHandler = handler;
    }

    /**
     * Stores the delivered map, attaches listeners when it is non-null, and only then marks the
     * map ready and centres it.
     */
    @Override
    public void a(u2.e_2 googleMap) {
        MapFragment.setGoogleMap(uiHandler.fragment, googleMap);
        if (MapFragment.getGoogleMap(uiHandler.fragment) != null) {
            MapFragment.getGoogleMap(uiHandler.fragment).f(1);
			MapFragment.getGoogleMap(uiHandler.fragment).g(MapFragment.getLocationListener(uiHandler.fragment));
			MapFragment.getGoogleMap(uiHandler.fragment).h(MapFragment.getMapCallback(uiHandler.fragment));
        }
        // Markers start empty for the new map, and this happens before mapReady is set.
        uiHandler.fragment.markerArray = new w2.h_2[0];
        MapFragment.setMapReady(uiHandler.fragment, true);
        MapFragment.moveCameraTo(uiHandler.fragment, uiHandler.fragment.currentLatLng);
    }
}
