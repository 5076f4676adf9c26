package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * View ids, by the names that the code uses.
 */
public final class IdRes {
    public static final int acc_label = R.id.acc_label;
    public static final int acc_value = R.id.acc_value;
    public static final int alarm_button = R.id.alarm_button;
    public static final int alarm_layout = R.id.alarm_layout;
    public static final int alarm_more_button = R.id.alarm_more_button;
    public static final int detail_layout = R.id.detail_layout;
    public static final int door_icon = R.id.door_icon;
    public static final int door_label = R.id.door_label;
    public static final int door_value = R.id.door_value;
    public static final int engine_icon = R.id.engine_icon;
    public static final int item_image = R.id.item_image;
    public static final int item_text = R.id.item_text;
    public static final int locate_button = R.id.locate_button;
    public static final int locate_layout = R.id.locate_layout;
    public static final int locate_more_button = R.id.locate_more_button;
    public static final int lock_button = R.id.lock_button;
    public static final int lock_layout = R.id.lock_layout;
    public static final int lock_more_button = R.id.lock_more_button;
    public static final int main_layout = R.id.main_layout;
    public static final int more_layout = R.id.more_layout;
    public static final int rpm_label = R.id.rpm_label;
    public static final int rpm_top_text = R.id.rpm_top_text;
    public static final int rpm_value = R.id.rpm_value;
    public static final int tab_layout = R.id.tab_layout;
    public static final int trunk_button = R.id.trunk_button;
    public static final int trunk_layout = R.id.trunk_layout;
    public static final int trunk_more_button = R.id.trunk_more_button;
    public static final int unlock_button = R.id.unlock_button;
    public static final int unlock_layout = R.id.unlock_layout;
    public static final int unlock_more_button = R.id.unlock_more_button;
    public static final int vol_label = R.id.vol_label;
    public static final int vol_top_text = R.id.vol_top_text;
    public static final int vol_value = R.id.vol_value;
    public static final int vss_label = R.id.vss_label;
    public static final int vss_top_text = R.id.vss_top_text;
    public static final int vss_value = R.id.vss_value;
}
