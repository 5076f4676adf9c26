// Stand-in for JPush's client interface, which can't be had here; written from its callers. No push
// service is run: it keeps the init, stop and resume state, the alias and the tags, and answers a
// TagAliasCallback on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    // Error codes given to TagAliasCallback: an invalid alias, an invalid tag.
    static final int ERROR_ALIAS = 6003;
    static final int ERROR_TAG = 6005;

    private static boolean initialized;
    private static boolean stopped;
    private static String alias = "";
    private static Set<String> tags = new LinkedHashSet<String>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /**
     * True until init, and after stopPush until resumePush.
     */
    public static boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * Sequence form: the result is not reported.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        if (alias != null && (alias.isEmpty() || isValid(alias))) {
            JPushInterface.alias = alias;
        }
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, tags, callback);
    }

    /**
     * A null alias or null tags leave that part unchanged; an empty alias clears it. Either both
     * parts are stored or, when one is invalid, neither.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       TagAliasCallback callback) {
        int code = 0;
        if (alias != null && !alias.isEmpty() && !isValid(alias)) {
            code = ERROR_ALIAS;
        }
        for (String tag : tags == null ? new LinkedHashSet<String>() : tags) {
            if (code == 0 && !isValid(tag)) {
                code = ERROR_TAG;
            }
        }
        if (code == 0) {
            JPushInterface.alias = alias == null ? JPushInterface.alias : alias;
            JPushInterface.tags = tags == null ? JPushInterface.tags : new LinkedHashSet<String>(tags);
        }
        final int result = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.gotResult(result, alias, tags);
            }
        });
    }

    /**
     * The rule of the app's tag check: 1 to 40 bytes of letters, digits, '_', Chinese characters
     * and @!#$&*+=.|
     */
    private static boolean isValid(String s) {
        return s != null && s.matches("[\\w\\u4e00-\\u9fa5@!#$&*+=.|]+")
                && s.getBytes(StandardCharsets.UTF_8).length <= 40;
    }
}
