/*
 * Handles a click by closing the registration screen through finishing its activity.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

	final private NTRegisterViewActivity activity;

	FinishClickListener(NTRegisterViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
