package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Colour resources, by the names that the code uses.
 */
public final class ColorRes {
    public static final int online = R.color.online;
    public static final int offline = R.color.offline;
    public static final int device_online = R.color.device_online;
    public static final int device_offline = R.color.device_offline;
    public static final int selectedText = R.color.selectedText;
    public static final int normalText = R.color.normalText;
    public static final int state_active = R.color.state_active;
    public static final int state_inactive = R.color.state_inactive;
    public static final int statusActive = R.color.statusActive;
    public static final int statusInactive = R.color.statusInactive;
}
