package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Colours, by the names that the code uses.
 */
public final class ColorRes {
    public static final int selectedText = R.color.selectedText;
    public static final int normalText = R.color.normalText;
    public static final int state_active = R.color.state_active;
    public static final int state_inactive = R.color.state_inactive;
    public static final int statusActive = R.color.statusActive;
    public static final int statusInactive = R.color.statusInactive;
}
