/*
 * Starts NTControlMoreViewActivity, the screen ControlMoreItemClickListener works with, on each
 * click; it passes no extras and keeps no state.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.content.Intent;
import android.view.View;

class MoreViewOpenListener implements android.view.View.OnClickListener {
    private final NTControlViewActivity activity;

    MoreViewOpenListener(NTControlViewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NTControlMoreViewActivity.class);
        activity.startActivity(intent);
    }
}
