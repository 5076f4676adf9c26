/*
 * Handles a click by showing or hiding MainActivity's list view according to the busy flag, then
 * inverting the flag. A click with busy false shows the list and sets busy to true, and the next
 * click hides the list again.
 */
package cn.com.lorvobex.ntotracking;

import android.view.View;

class ToggleClickListener implements View.OnClickListener{

	final private MainActivity activity;

	ToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!MainActivity.isBusy(activity)) {
			MainActivity.getListView(activity).setVisibility(View.VISIBLE);
		} else {
			MainActivity.getListView(activity).setVisibility(View.GONE);
		}
		//取反
		MainActivity.setBusy(activity, !MainActivity.isBusy(activity));
	}
}
