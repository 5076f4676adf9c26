/*
 * Dialog button listener that closes its activity with finish() on any click, whichever button was
 * pressed.
 */
package cn.com.lorvobex.ntotracking;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	final TabBaseActivity activity;

	FinishDialogListener(TabBaseActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
