package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Colours, by the names that the code uses.
 */
public final class ColorRes {
    public static final int selectedText = R.color.selectedText;
    public static final int normalText = R.color.normalText;
    public static final int activeText = R.color.activeText;
    public static final int black = R.color.black;
    public static final int inactiveText = R.color.inactiveText;
    public static final int white = R.color.white;
}
