/*
 * Toggles push when the switch is clicked. It flips the activity's enabled flag and mirrors it
 * into the stored push_setting_flag. Turning on checks the stored comma-separated tags, posts them
 * to the handler as message 1002 and resumes push. Turning off saves "0" to the server and stops
 * push. The switch stays disabled until one of the two exit paths enables it again.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import util.InputValidator;

class PushToggleClickListener implements View.OnClickListener {
    final NTSettingPushViewActivity activity;

    PushToggleClickListener(NTSettingPushViewActivity settingPushViewActivity) {
        this.activity = settingPushViewActivity;
    }

    @Override
    public void onClick(View view) {
        // Blocks further clicks while the toggle runs; every return below enables the switch
        // again.
        NTSettingPushViewActivity.getSwitchView(activity).setEnabled(false);

        NTSettingPushViewActivity.setPushEnabled(activity, !NTSettingPushViewActivity.isPushEnabled(activity));
        String language = Locale.getDefault().getLanguage();
        if (NTSettingPushViewActivity.isPushEnabled(activity)) {
            NTSettingPushViewActivity.getEditor(activity).putString(activity.getPackageName() + ".push_setting_flag", "1");
            NTSettingPushViewActivity.getEditor(activity).commit();
            // Tags "a,b" give two entries; an empty tags string gives one empty entry, which
            // isValidTag then judges.
            String values[] = NTSettingPushViewActivity.getTags(activity).split(",");
            // LinkedHashSet drops repeats and keeps order, so "a,b,a" sends {a, b}.
            Set<String> values2 = new LinkedHashSet<>();
            for (String str : values) {
                // Every comma-separated tag must pass isValidTag before any tag is sent. One that
                // fails sends none and leaves push off, as it was.
                if (InputValidator.isValidTag(str)) {
                    values2.add(str);
                } else {
                    NTSettingPushViewActivity.setPushEnabled(activity, false);
                    NTSettingPushViewActivity.getEditor(activity).putString(activity.getPackageName() + ".push_setting_flag", "0");
                    NTSettingPushViewActivity.getEditor(activity).commit();
                    NTSettingPushViewActivity.refreshView(activity);
                    NTSettingPushViewActivity.getSwitchView(activity).setEnabled(true);
                    return;
                }
            }
            // Goes to PushTagHandler; the server setting "1" is saved only when
            // PushTagAliasCallback later sees success, not in this branch.
            NTSettingPushViewActivity.getHandler(activity).sendMessage(NTSettingPushViewActivity.getHandler(activity).obtainMessage(1002, values2));
            try {
                // Sleeps one second on the calling thread between queuing the tags and resumePush.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            JPushInterface.resumePush(activity);
        } else {
            NTSettingPushViewActivity.getEditor(activity).putString(activity.getPackageName() + ".push_setting_flag", "0");
            NTSettingPushViewActivity.getEditor(activity).commit();
            // Unlike turning on, the off state is saved to the server at once, without waiting on
            // a push callback.
            NTSettingPushViewActivity.savePushSetting(activity, "0", language, NTSettingPushViewActivity.getDeviceInfo(activity));
            JPushInterface.stopPush(activity);
        }
        NTSettingPushViewActivity.refreshView(activity);
        NTSettingPushViewActivity.getSwitchView(activity).setEnabled(true);
    }
}
