/*
 * Dialog choice handler that records the clicked row index in activity.selectedIndex, which
 * NavigationDialogListener later uses to pick a package name.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.content.DialogInterface;

class MapsViewChoiceListener implements DialogInterface.OnClickListener {
	
	final NTMapsViewActivity activity;
	
	MapsViewChoiceListener(NTMapsViewActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.selectedIndex = i;
	}
}
