/*
 * Maps the drawable names the code uses to their generated R.drawable ids.
 */
package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Backgrounds (drawables), by the names that the code uses.
 */
public final class BackgroundRes {
    public static final int add_add = R.drawable.add_add;
    public static final int user_default = R.drawable.user_default;
}
