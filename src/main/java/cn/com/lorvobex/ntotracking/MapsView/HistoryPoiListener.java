/*
 * Google Maps marker handler that copies the tapped marker's title into activity.labelText.
 * Returning false keeps the map's default marker behavior.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class HistoryPoiListener implements GoogleMap.OnMarkerClickListener {
	
	final NTMapsHistoryActivity activity;
	
	HistoryPoiListener (NTMapsHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(Marker arg0) {
		activity.labelText = arg0.getTitle();
		return false;
	}

}
