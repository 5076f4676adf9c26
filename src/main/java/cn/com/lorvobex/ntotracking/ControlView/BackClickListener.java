/*
 * Finishes the NTControlMoreViewActivity it was built with when its view is clicked; that
 * activity's onCreate attaches it to the close button.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NTControlMoreViewActivity activity;

    BackClickListener(NTControlMoreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
