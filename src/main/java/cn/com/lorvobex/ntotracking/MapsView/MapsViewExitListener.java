/*
 * Answers the map screen's exit confirmation by stopping the whole process with status zero,
 * whatever button index the dialog passes in.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.content.DialogInterface;

/**
 * "Yes" of the exit dialog: ends the app, as the main screen's exit dialog does.
 */
class MapsViewExitListener implements DialogInterface.OnClickListener {

	final NTMapsViewActivity activity;

	MapsViewExitListener(NTMapsViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
