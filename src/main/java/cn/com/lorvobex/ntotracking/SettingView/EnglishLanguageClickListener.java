/*
 * Handles the English option on the language screen: it stores "en" as the chosen language,
 * applies the stored language to the app's resources, then redraws the activity.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class EnglishLanguageClickListener implements View.OnClickListener {
    final NTSettingLanguageViewActivity activity;

    EnglishLanguageClickListener(NTSettingLanguageViewActivity settingLanguageViewActivity) {
        activity = settingLanguageViewActivity;
    }

    @Override
    public void onClick(View view) {
        NTSettingLanguageViewActivity.setLanguage(activity, "en");
        // The code is read back through getLanguage instead of reusing the literal, so the
        // resources get whatever setLanguage actually stored.
        activity.changeLanguage(activity.getApplicationContext().getResources(), NTSettingLanguageViewActivity.getLanguage(activity));
        NTSettingLanguageViewActivity.refreshView(activity);
    }
}
