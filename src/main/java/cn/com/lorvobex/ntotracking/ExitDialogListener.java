/*
 * Handles a dialog button by ending the whole process with System.exit(0), whichever button was
 * pressed.
 */
package cn.com.lorvobex.ntotracking;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener{

	final private MainActivity activity;

	ExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);	//退出
	}
}
