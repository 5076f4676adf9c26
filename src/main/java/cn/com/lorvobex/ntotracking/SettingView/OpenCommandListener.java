/*
 * Click handler on the settings screen that starts NTSettingCommandViewActivity on top of it,
 * leaving settings in the back stack.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.view.View;

class OpenCommandListener implements View.OnClickListener {

    final NTSettingViewActivity activity;

    OpenCommandListener(NTSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NTSettingCommandViewActivity.class);
        this.activity.startActivity(intent);
    }

}
