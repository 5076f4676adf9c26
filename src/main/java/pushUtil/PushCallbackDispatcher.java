/*
 * Collects JPush operation results in one lazily created singleton and writes each to the info log
 * under PushCallbackDispatcher, prefixed with the kind of operation.
 */
package pushUtil;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives, from PushMessageService, the results of the JPush tag, alias and mobile-number
 * operations, and logs each one.
 */
public class PushCallbackDispatcher {
    private static final String TAG = "PushCallbackDispatcher";

    private static PushCallbackDispatcher instance;

    /**
     * synchronized, so two threads calling at once still share one instance.
     */
    public static synchronized PushCallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new PushCallbackDispatcher();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        // The message is logged through its toString; nothing else is done with it.
        Log.i(TAG, "tag result " + message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "alias result " + message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "check tag result " + message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "mobile number result " + message);
    }
}
