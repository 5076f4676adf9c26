/*
 * Handles a click by flipping the shared sound setting and then redrawing MainActivity's button
 * background to match the new value.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class SwitchClickListener implements View.OnClickListener{

	final private MainActivity activity;

	SwitchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.getAppShare(activity).setSoundEnabled(!MainActivity.getAppShare(activity).isSoundEnabled());
		MainActivity.updateButtonBackground(activity);
	}
}
