/*
 * Closes the command list screen when the clicked view is the left button; clicks from any other
 * view do nothing.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.view.View;

import resourceIds.IdRes;

class CommandListBackClickListener implements View.OnClickListener {

    CommandListBackClickListener(ngCommandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == IdRes.left_button) {
            activity.finish();
            return;
        }
    }

    private final ngCommandListActivity activity;
}
