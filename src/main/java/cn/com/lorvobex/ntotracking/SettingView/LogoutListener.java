/*
 * Logs the user out: blanks the stored username and password, tells the server to turn push off
 * for this device, then opens the login screen and closes settings.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotracking.NTLoginViewActivity;

import java.util.Locale;

class LogoutListener implements View.OnClickListener {

    final NTSettingViewActivity activity;

    LogoutListener(NTSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The editor is null until the settings activity's onCreate has run; when it is null the
        // saved credentials are left as they are.
        if (NTSettingViewActivity.getPrefsEditor(this.activity) != null) {
            NTSettingViewActivity.getPrefsEditor(this.activity).putString(this.activity.getPackageName() + ".app_username", "");
            NTSettingViewActivity.getPrefsEditor(this.activity).putString(this.activity.getPackageName() + ".app_password", "");
            NTSettingViewActivity.getPrefsEditor(this.activity).commit();
        }

        String language = Locale.getDefault().getLanguage();
        String deviceInfo = NTSettingViewActivity.getDeviceInfo(this.activity);
        // Status "0" is sent together with the language code (e.g. "en") and the device-info
        // string through the activity's push-setting request, which runs asynchronously.
        NTSettingViewActivity.postPushSetting(this.activity, "0", language, deviceInfo);
        Intent intent = new Intent(this.activity, NTLoginViewActivity.class);
        this.activity.startActivity(intent);
        // finish follows startActivity so settings leaves the back stack and pressing back on the
        // login screen does not return here.
        this.activity.finish();
    }

}
