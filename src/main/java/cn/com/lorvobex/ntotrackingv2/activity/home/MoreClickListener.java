/*
 * Routes clicks from the More screen's header. The back layout closes the screen. The right layout
 * flips the app-wide isSoundEnabled flag and refreshes its icon. The action text opens the command
 * list screen.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.AppShare;

import resourceIds.IdRes;

class MoreClickListener implements View.OnClickListener {

    MoreClickListener(ngControlMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == IdRes.backLayout) {
            activity.finish();
            return;
        }
        if (viewId == IdRes.rightLayout) {
            // The flag is read on every later command tap, so the next dialog uses the new SMS or
            // server form.
            AppShare.getInstance().setSoundEnabled(!AppShare.getInstance().isSoundEnabled());
            ngControlMoreActivity.refreshStateIcon(activity);
            return;
        }
        if (viewId == IdRes.actionText) {
            Intent intent = new Intent(activity.getApplicationContext(), ngCommandListActivity.class);
            activity.startActivity(intent);
        }
    }

    private final ngControlMoreActivity activity;
}
