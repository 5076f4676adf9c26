package cn.com.lorvobex.ntotracking.MapsView;

import u2.MapStatusListener;
import w2.RouteMarker;

class MapsViewPoiListener implements MapStatusListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewPoiListener (NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(RouteMarker arg0) {
		// Copies the clicked marker's label into statusText.
		activity.statusText = arg0.getLabel();
		return false;
	}

}
