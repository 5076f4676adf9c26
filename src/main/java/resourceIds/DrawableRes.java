package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Drawables, by the names that the code uses.
 */
public final class DrawableRes {
    public static final int background = R.drawable.background;
}
