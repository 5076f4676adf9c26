/*
 * Google map info-window click handler that records the clicked marker's title in the fragment's
 * extraText and does nothing else.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerUpdateListener implements GoogleMap.OnInfoWindowClickListener{
	final MapFragment fragment;

    MarkerUpdateListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

	@Override
	public void onInfoWindowClick(Marker googleMarker){
		
		fragment.extraText = googleMarker.getTitle();
	}
}
