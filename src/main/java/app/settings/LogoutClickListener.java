/*
 * Logs the user out. It blanks the credentials saved in the fragment's preferences and posts push
 * settings with flag "0", the default locale's language and the device info. It then opens
 * NTLoginViewActivity and finishes the current activity.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotracking.NTLoginViewActivity;

import java.util.Locale;

class LogoutClickListener implements View.OnClickListener {
    final SettingFragment fragment;
    LogoutClickListener(SettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The editor stays null until SettingFragment.initViews has run. commit writes both keys
        // synchronously before the next screen starts.
        if(fragment.getEditor()!=null){
            fragment.getEditor().putString(
                    fragment.getActivity().getPackageName()+".app_username","");
            fragment.getEditor().putString(
                    fragment.getActivity().getPackageName()+".app_password","");
            fragment.getEditor().commit();
        }
        Locale locale = Locale.getDefault();
        String lauguage = locale.getLanguage();
        String device_info = fragment.getDeviceInfo();
        fragment.submitSettings("0", lauguage, device_info);

        Intent intent = new Intent(fragment.getContext(), NTLoginViewActivity.class);
        fragment.startActivity(intent);

        fragment.getActivity().finish();
    }
}
