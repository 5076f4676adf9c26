/*
 * Runs on the activity's handler and applies a tag set to push registration. Only message 1002 is
 * acted on. Its obj must be a Set of tags, which goes with a null alias to setAliasAndTags, and
 * the result arrives at the activity's TagAliasCallback.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class PushTagHandler extends Handler {
    final NTSettingPushViewActivity activity;

    PushTagHandler(NTSettingPushViewActivity settingPushViewActivity) {
        activity = settingPushViewActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what != 1002) {
            String log = "Unhandled msg - " + message.what;
            Log.i(activity.logTag, log);
            return;
        }
        Log.d(activity.logTag, "Set tags in handler.");
        Context context = activity.getApplicationContext();
        String alias = null;
        // Unchecked cast; both senders, the toggle and the timeout retry, put a Set of strings in
        // obj.
        Set<String> tags = (Set) message.obj;
        JPushInterface.setAliasAndTags(context, alias, tags, NTSettingPushViewActivity.getTagAliasCallback(activity));
    }
}
