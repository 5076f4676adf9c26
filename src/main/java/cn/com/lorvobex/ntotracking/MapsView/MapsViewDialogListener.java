/*
 * Dialog click handler whose callback is empty, so a click here changes no state on
 * NTMapsViewActivity.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.content.DialogInterface;

class MapsViewDialogListener implements DialogInterface.OnClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewDialogListener(NTMapsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		
	}
}
