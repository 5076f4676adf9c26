/*
 * Handles the log screen's title-bar buttons. The left one closes the screen. The right one opens
 * the date picker at the selected date, and the picker reports the choice to DateSelectListener.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.view.View;

import resourceIds.IdRes;

class LoginInfoClickListener implements View.OnClickListener {
    LoginInfoClickListener(ngControlLoginfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.left_button) {
            activity.finish();
            return;
        }
        if (view.getId() == IdRes.right_button) {
            // The picker starts at the yyyy-MM-dd text last stored, which onInit sets to today.
            ngControlLoginfoActivity.getDatePicker(activity).show(ngControlLoginfoActivity.getSelectedDate(activity));
        }
    }

    private final ngControlLoginfoActivity activity;
}
