/*
 * Handles a dialog button by doing nothing, so the click has no effect of its own.
 */
package cn.com.lorvobex.ntotracking;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{

	final private MainActivity activity;

	NoOpDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
