// Stand-in for JPush's tag and alias callback, which can't be had here; written from its callers.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /**
     * code is 0 when the alias and tags were accepted, otherwise an error code.
     */
    void gotResult(int code, String alias, Set<String> tags);
}
