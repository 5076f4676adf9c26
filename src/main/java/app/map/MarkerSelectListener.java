/*
 * Google map marker click handler that records the marker's title in the fragment's extraText. It
 * returns false so the map's default marker click handling still runs.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerSelectListener implements GoogleMap.OnMarkerClickListener{
	final MapFragment fragment;

    MarkerSelectListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }
	@Override
    public boolean onMarkerClick(Marker googleMarker) {
		fragment.extraText = googleMarker.getTitle();
		return false;
    }
	
}
