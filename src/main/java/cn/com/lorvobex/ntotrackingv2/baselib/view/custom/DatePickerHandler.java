/*
 * Settles a DatePickerView after release: each message moves its offset 10 pixels toward zero, and
 * once the offset is within 10 it snaps to zero, stops the scroll task, reports the selected item
 * and redraws; for example 25 goes to 15, then 5, then 0.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.view.custom;

import android.os.Handler;
import android.os.Message;

class DatePickerHandler extends Handler
{
	final DatePickerView view;
	
	DatePickerHandler(final DatePickerView paramView)
	{
		view=paramView;
	}
	
	public void handleMessage(Message msg)
	{
		if (Math.abs(view.getMoveLen()) < 10) {
			view.setMoveLen(0);
			if (view.getScrollTask() != null) {
				view.getScrollTask().cancel();
				view.setScrollTask(null);
				view.notifySelected();
			}
		} else {
			view.setMoveLen(view.getMoveLen() - view.getMoveLen() / Math.abs(view.getMoveLen()) * 10);
		}
		view.invalidate();
	}
}
