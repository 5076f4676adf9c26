/*
 * Closes the instructions screen when the clicked view is the back layout; any other view passed
 * to it does nothing.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.view.View;

import resourceIds.IdRes;

class InstructionsBackClickListener implements View.OnClickListener {

    InstructionsBackClickListener(ngInstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == IdRes.backLayout) {
            activity.finish();
            return;
        }
    }

    private final ngInstructionsActivity activity;
}
