/*
 * Google Maps info-window click handler that copies the marker's title into activity.statusText,
 * the same field MapsViewPoiListener sets on marker taps.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MapsViewInfoListener implements GoogleMap.OnInfoWindowClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewInfoListener (NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onInfoWindowClick(Marker arg0) {
		activity.statusText = arg0.getTitle();		
	}

}
