/*
 * Dialog click handler held by the choose screen; it ignores the dialog and button arguments.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.content.DialogInterface;

/**
 * Positive button of the exit dialog: ends the app.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final private NTChooseViewActivity activity;

	ConfirmDialogListener(NTChooseViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Ends the whole process with status 0 rather than finishing the activity.
		System.exit(0);
	}
}
