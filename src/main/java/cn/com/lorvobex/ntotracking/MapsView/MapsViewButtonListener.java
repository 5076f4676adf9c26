/*
 * Click handler that disables the locate button, then posts message 5 to NTMapsViewActivity's UI
 * handler.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;

class MapsViewButtonListener implements View.OnClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewButtonListener(NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NTMapsViewActivity.getLocateButton(activity).setEnabled(false);
		NTMapsViewActivity.getUiHandler(activity).sendEmptyMessage(5);
		
	}

}
