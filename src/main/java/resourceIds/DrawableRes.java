package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Drawables, by the names that the code uses.
 */
public final class DrawableRes {
    public static final int deviceActiveBg = R.drawable.device_active_bg;
    public static final int deviceInactiveBg = R.drawable.device_inactive_bg;
    public static final int ic_disconnect = R.drawable.ic_disconnect;
    public static final int ic_disconnect_trans = R.drawable.ic_disconnect_trans;
    public static final int logo_off = R.drawable.logo_off;
    public static final int logo_on = R.drawable.logo_on;
    public static final int radiobtn_checked = R.drawable.radiobtn_checked;
    public static final int radiobtn_normal = R.drawable.radiobtn_normal;
    public static final int reportMenuIcon = R.drawable.report_menu_icon;
    public static final int selectedBg = R.drawable.selected_bg;
    public static final int unselectedBg = R.drawable.unselected_bg;
}
