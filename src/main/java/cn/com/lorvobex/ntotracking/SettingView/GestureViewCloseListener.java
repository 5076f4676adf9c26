/*
 * Click handler that closes the gesture view screen by finishing the NTSettingGestureViewActivity
 * passed to its constructor.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class GestureViewCloseListener implements View.OnClickListener {

    final NTSettingGestureViewActivity activity;

    GestureViewCloseListener(NTSettingGestureViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
