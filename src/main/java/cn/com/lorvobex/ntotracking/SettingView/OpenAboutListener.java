/*
 * Click handler on the settings screen that starts NTSettingAboutViewActivity on top of it,
 * leaving settings in the back stack.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {

    final NTSettingViewActivity activity;

    OpenAboutListener(NTSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NTSettingAboutViewActivity.class);
        this.activity.startActivity(intent);
    }

}
