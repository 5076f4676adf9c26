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
    public static final int aboutBackground = R.drawable.about_background;
    public static final int patternNodeNormal = R.drawable.pattern_node_normal;
    public static final int patternNodeSelected = R.drawable.pattern_node_selected;
    public static final int patternNodeError = R.drawable.pattern_node_error;
    public static final int patternLine = R.drawable.pattern_line;
    public static final int patternLineArrow = R.drawable.pattern_line_arrow;
    public static final int patternLineStart = R.drawable.pattern_line_start;
    public static final int patternLineEnd = R.drawable.pattern_line_end;
    public static final int patternArrow = R.drawable.pattern_arrow;
    public static final int alarmButtonOff = R.drawable.alarmButtonOff;
    public static final int alarmButtonOn = R.drawable.alarmButtonOn;
    public static final int alarm_button_normal = R.drawable.alarm_button_normal;
    public static final int alarm_layout_background = R.drawable.alarm_layout_background;
    public static final int bottomOptionOne = R.drawable.bottomOptionOne;
    public static final int bottomOptionTwo = R.drawable.bottomOptionTwo;
    public static final int control_background = R.drawable.control_background;
    public static final int engineIconOff = R.drawable.engineIconOff;
    public static final int engineIconOn = R.drawable.engineIconOn;
    public static final int locateButtonOff = R.drawable.locateButtonOff;
    public static final int locateButtonOn = R.drawable.locateButtonOn;
    public static final int locate_button_start = R.drawable.locate_button_start;
    public static final int locate_layout_background = R.drawable.locate_layout_background;
    public static final int lockButtonOff = R.drawable.lockButtonOff;
    public static final int lockButtonOn = R.drawable.lockButtonOn;
    public static final int lock_button_normal = R.drawable.lock_button_normal;
    public static final int lock_layout_background = R.drawable.lock_layout_background;
    public static final int modeOffBottom = R.drawable.modeOffBottom;
    public static final int modeOffIcon = R.drawable.modeOffIcon;
    public static final int modeOffTop = R.drawable.modeOffTop;
    public static final int modeOnBottom = R.drawable.modeOnBottom;
    public static final int modeOnIcon = R.drawable.modeOnIcon;
    public static final int modeOnTop = R.drawable.modeOnTop;
    public static final int moreLayoutBackground = R.drawable.moreLayoutBackground;
    public static final int optionThree = R.drawable.optionThree;
    public static final int statusBackground = R.drawable.statusBackground;
    public static final int switchOff = R.drawable.switchOff;
    public static final int switchOn = R.drawable.switchOn;
    public static final int toggleOff = R.drawable.toggleOff;
    public static final int toggleOn = R.drawable.toggleOn;
    public static final int topOptionOne = R.drawable.topOptionOne;
    public static final int topOptionTwo = R.drawable.topOptionTwo;
    public static final int trunk_layout_background = R.drawable.trunk_layout_background;
    public static final int unlockButtonOff = R.drawable.unlockButtonOff;
    public static final int unlockButtonOn = R.drawable.unlockButtonOn;
    public static final int unlock_button_normal = R.drawable.unlock_button_normal;
    public static final int unlock_layout_background = R.drawable.unlock_layout_background;
    public static final int car_icon = R.drawable.car_icon;
    public static final int device_offline_big = R.drawable.device_offline_big;
    public static final int device_person_big = R.drawable.device_person_big;
    public static final int device_slow_big = R.drawable.device_slow_big;
    public static final int device_working_big = R.drawable.device_working_big;
    public static final int followActive = R.drawable.follow_active;
    public static final int followInactive = R.drawable.follow_inactive;
    public static final int locateOff = R.drawable.locate_off;
    public static final int locateOn = R.drawable.locate_on;
    public static final int moving = R.drawable.moving;
    public static final int offline = R.drawable.offline;
    public static final int online = R.drawable.online;
    public static final int person = R.drawable.person;
}
