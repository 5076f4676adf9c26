package cn.com.lorvobex.ntotracking.MapsView;

import u2.MapStatusListener;
import w2.RouteMarker;

class HistoryPoiListener implements MapStatusListener {
	
	final NTMapsHistoryActivity activity;
	
	HistoryPoiListener (NTMapsHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMarkerClick(RouteMarker arg0) {
		// Copies the clicked marker's label into labelText.
		activity.labelText = arg0.getLabel();
		return false;
	}

}
