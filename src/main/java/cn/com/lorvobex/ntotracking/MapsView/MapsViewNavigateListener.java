/*
 * Click handler that reads the last known position and passes it to openMapChooser unless it is
 * exactly (0, 0).
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class MapsViewNavigateListener implements View.OnClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewNavigateListener(NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Both coordinates must be zero to skip, so (0, 12.5) still opens the chooser.
		double latitude = activity.lastLatLng.latitude;
		double longitude = activity.lastLatLng.longitude;
		
		// (0, 0) means no position is known yet
		if (!(latitude == 0 && longitude == 0)) {
			NTMapsViewActivity.openMapChooser(activity, latitude, longitude);
		}
		
	}
}
