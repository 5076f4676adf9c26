/*
 * Click handler on the settings screen that starts NTSettingUpdateViewActivity on top of it,
 * leaving settings in the back stack.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.view.View;

class OpenUpdateListener implements View.OnClickListener {

    final NTSettingViewActivity activity;

    OpenUpdateListener(NTSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NTSettingUpdateViewActivity.class);
        this.activity.startActivity(intent);
    }

}
