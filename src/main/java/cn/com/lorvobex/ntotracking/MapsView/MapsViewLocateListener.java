/*
 * Click handler that passes activity.lastLatLng to NTMapsViewActivity.centerOn, using whatever
 * position that field holds at the moment of the click.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class MapsViewLocateListener implements View.OnClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewLocateListener(NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NTMapsViewActivity.centerOn(activity, activity.lastLatLng);
	}

}
