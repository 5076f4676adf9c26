package pushUtil;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives, from PushMessageService, the results of the JPush tag, alias and mobile-number
 * operations, and logs each one with its sequence and result code (0 is success, 6002 a timeout).
 */
public class PushCallbackDispatcher {
    private static final String TAG = "PushCallbackDispatcher";

    private static PushCallbackDispatcher instance;

    public static synchronized PushCallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new PushCallbackDispatcher();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags " + message.getTags(), message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias " + message.getAlias(), message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag " + message.getCheckTag() + " bound " + message.getTagCheckStateResult(), message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    private void log(String what, JPushMessage message) {
        if (message.getErrorCode() == 0) {
            Log.i(TAG, what + " set, sequence " + message.getSequence());
        } else {
            Log.e(TAG, what + " failed with code " + message.getErrorCode() + ", sequence " + message.getSequence());
        }
    }
}
