/*
 * Dialog button listener that passes every click, whichever button was pressed, to
 * TabBaseActivity.handleConfirm for the activity it was built with.
 */
package cn.com.lorvobex.ntotracking;

import android.content.DialogInterface;

class DialogCallbackListener implements DialogInterface.OnClickListener {
	final TabBaseActivity activity;

	DialogCallbackListener(TabBaseActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		TabBaseActivity.handleConfirm(activity);
	}
}
