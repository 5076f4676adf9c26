/*
 * Handles the version-reset tap on the about-company screen by storing "0" under a key built from
 * the package name, then showing a fixed notice through the application context.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.view.View;

import k1.AppPreferences;
import util.ToastUtil;

class AppVersionResetListener implements View.OnClickListener {
    final ngAboutCompanyActivity owner;

    AppVersionResetListener(ngAboutCompanyActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets the stored app version; applies after the app is restarted.
        String key = owner.getPackageName() + ".app_version";
        AppPreferences.getInstance().put(key, "0");
        ToastUtil.showNotice(
                owner.getApplicationContext(),
                "设置成功，重新启动软件后生效;"
        );
    }
}
