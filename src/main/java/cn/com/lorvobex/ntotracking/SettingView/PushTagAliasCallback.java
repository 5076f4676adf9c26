/*
 * Receives the push library's result of setting alias and tags and acts on its code. Code 0 saves
 * push as on ("1") with the device language and device info, then shows success. Code 6002, a
 * timeout, queues the same tag set on the activity's handler as message 1002 for 60 seconds later,
 * but only while a network is available. Any other code saves push as off ("0") and shows failure.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Locale;
import java.util.Set;

import util.InputValidator;
import util.ToastUtil;
import resourceIds.StringRes;

class PushTagAliasCallback implements TagAliasCallback {
    final NTSettingPushViewActivity activity;

    PushTagAliasCallback(NTSettingPushViewActivity settingPushViewActivity) {
        this.activity = settingPushViewActivity;
    }

    @Override
    public void gotResult(int i, String str, Set<String> set) {
        // The default locale's language code, such as "en" or "zh", sent with each saved setting.
        String language = Locale.getDefault().getLanguage();
        if (i == 0) {
            Log.i(activity.logTag, "Set tag and alias success");
            NTSettingPushViewActivity.savePushSetting(activity, "1", language, NTSettingPushViewActivity.getDeviceInfo(activity));
            ToastUtil.show(activity.getApplicationContext(), StringRes.operationSuccess);
        } else if (i != 6002) {
            Log.e(activity.logTag, "Failed with errorCode = " + i);
            NTSettingPushViewActivity.savePushSetting(activity, "0", language, NTSettingPushViewActivity.getDeviceInfo(activity));
            ToastUtil.show(activity.getApplicationContext(), StringRes.operationFailed);
        } else {
            Log.i(activity.logTag, "Failed to set alias and tags due to timeout. Try again after 60s.");
            if (InputValidator.isNetworkAvailable(activity.getApplicationContext())) {
                Handler handler = NTSettingPushViewActivity.getHandler(activity);
                // The retry reuses the tag set passed in, so PushTagHandler gets it unchanged;
                // with no network nothing is retried or saved.
                handler.sendMessageDelayed(handler.obtainMessage(1002, set), 60000);
                return;
            }
            Log.i(activity.logTag, "No network");
        }
    }
}
