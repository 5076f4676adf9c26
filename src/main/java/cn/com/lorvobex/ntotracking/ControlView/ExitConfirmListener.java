package cn.com.lorvobex.ntotracking.ControlView;

import android.content.DialogInterface;

/**
 * Positive button of the exit dialog: ends the app.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	final private NTControlViewActivity activity;

	ExitConfirmListener(NTControlViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
