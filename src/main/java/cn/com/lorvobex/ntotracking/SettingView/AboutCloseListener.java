/*
 * Click handler that closes the about screen by finishing the NTSettingAboutViewActivity it was
 * constructed with.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

    final NTSettingAboutViewActivity activity;

    AboutCloseListener(NTSettingAboutViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
