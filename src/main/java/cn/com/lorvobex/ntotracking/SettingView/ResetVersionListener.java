/*
 * Stores "1" under the package name plus ".app_version" in the shared AppPreferences instance,
 * then shows a long toast saying the setting succeeded and applies after a restart.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

import k1.AppPreferences;
import util.ToastUtil;

class ResetVersionListener implements View.OnClickListener {

    final NTSettingAboutViewActivity activity;

    ResetVersionListener(NTSettingAboutViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance().put(this.activity.getPackageName() + ".app_version","1");
        ToastUtil.showToastLong(this.activity.getApplicationContext(),"设置成功，重新启动软件后生效;");
    }
}
