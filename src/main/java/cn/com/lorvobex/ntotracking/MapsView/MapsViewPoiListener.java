/*
 * Google Maps marker handler that stores the tapped marker's title in activity.statusText. It
 * returns false so the map still runs its default marker handling.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MapsViewPoiListener implements GoogleMap.OnMarkerClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewPoiListener (NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(Marker arg0) {
		activity.statusText = arg0.getTitle();
		return false;
	}

}
