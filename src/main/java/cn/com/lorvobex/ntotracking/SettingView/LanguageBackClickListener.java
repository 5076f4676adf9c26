/*
 * Closes the language settings screen when clicked by finishing its activity; no setting is saved.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

class LanguageBackClickListener implements View.OnClickListener {
    final NTSettingLanguageViewActivity activity;

    LanguageBackClickListener(NTSettingLanguageViewActivity settingLanguageViewActivity) {
        activity = settingLanguageViewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
