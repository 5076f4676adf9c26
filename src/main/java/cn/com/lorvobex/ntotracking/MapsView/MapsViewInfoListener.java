package cn.com.lorvobex.ntotracking.MapsView;

import u2.MapEventListener;
import w2.RouteMarker;

class MapsViewInfoListener implements MapEventListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewInfoListener (NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMarkerEvent(RouteMarker arg0) {
		// Copies the label into statusText, as the click listener does, but for marker events.
		activity.statusText = arg0.getLabel();		
	}

}
