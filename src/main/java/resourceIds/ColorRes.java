package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Colours, by the names that the code uses.
 */
public final class ColorRes {
    public static final int selectedText = R.color.selectedText;
    public static final int normalText = R.color.normalText;
}
