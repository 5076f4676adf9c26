package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Drawable resources, by the names that the code uses.
 */
public final class DrawableRes {
    public static final int background = R.drawable.background;
    public static final int device_selected = R.drawable.device_selected;
    public static final int device_unselected = R.drawable.device_unselected;
    public static final int buttonOn = R.drawable.button_on;
    public static final int buttonOff = R.drawable.button_off;
    public static final int device_list_background = R.drawable.device_list_background;
    public static final int settingBackground = R.drawable.setting_background;
 * Drawables, by the names that the code uses.
 */
public final class DrawableRes {
 * Drawables, by the names that the code uses.
 */
public final class DrawableRes {
    public static final int aboutBackground = R.drawable.about_background;
    public static final int patternNodeNormal = R.drawable.pattern_node_normal;
    public static final int patternNodeSelected = R.drawable.pattern_node_selected;
    public static final int patternNodeError = R.drawable.pattern_node_error;
    public static final int patternLine = R.drawable.pattern_line;
    public static final int patternLineArrow = R.drawable.pattern_line_arrow;
    public static final int patternLineStart = R.drawable.pattern_line_start;
    public static final int patternLineEnd = R.drawable.pattern_line_end;
    public static final int patternArrow = R.drawable.pattern_arrow;
}
