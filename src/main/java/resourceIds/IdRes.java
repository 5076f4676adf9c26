package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * View ids, by the names that the code uses.
 */
public final class IdRes {
    public static final int access_line = R.id.access_line;
    public static final int actionText = R.id.actionText;
    public static final int address_line = R.id.address_line;
    public static final int alarmFrame = R.id.alarmFrame;
    public static final int alarmIcon = R.id.alarmIcon;
    public static final int alarm_text = R.id.alarm_text;
    public static final int backLayout = R.id.backLayout;
    public static final int banner_layout = R.id.banner_layout;
    public static final int coming_soon_button = R.id.coming_soon_button;
    public static final int command_list = R.id.command_list;
    public static final int controlGrid = R.id.controlGrid;
    public static final int deviceNameText = R.id.deviceNameText;
    public static final int device_icon = R.id.device_icon;
    public static final int device_layout = R.id.device_layout;
    public static final int devicesFrame = R.id.devicesFrame;
    public static final int devicesIcon = R.id.devicesIcon;
    public static final int empty_view = R.id.empty_view;
    public static final int firstControlButton = R.id.firstControlButton;
    public static final int gridItemIcon = R.id.gridItemIcon;
    public static final int gridItemText = R.id.gridItemText;
    public static final int hide_panel_button = R.id.hide_panel_button;
    public static final int history_button = R.id.history_button;
    public static final int info_line1 = R.id.info_line1;
    public static final int info_line2 = R.id.info_line2;
    public static final int instructionsText = R.id.instructionsText;
    public static final int item_code = R.id.item_code;
    public static final int item_description = R.id.item_description;
    public static final int item_send_button = R.id.item_send_button;
    public static final int left_button = R.id.left_button;
    public static final int logInfoText = R.id.logInfoText;
    public static final int log_item_text = R.id.log_item_text;
    public static final int log_list = R.id.log_list;
    public static final int moreButton = R.id.moreButton;
    public static final int next_button = R.id.next_button;
    public static final int previous_button = R.id.previous_button;
    public static final int rightIcon = R.id.rightIcon;
    public static final int rightLayout = R.id.rightLayout;
    public static final int right_button = R.id.right_button;
    public static final int right_image = R.id.right_image;
    public static final int secondControlButton = R.id.secondControlButton;
    public static final int settings_icon = R.id.settings_icon;
    public static final int settings_layout = R.id.settings_layout;
    public static final int shareFrame = R.id.shareFrame;
    public static final int shareIcon = R.id.shareIcon;
    public static final int speed_line = R.id.speed_line;
    public static final int status_label = R.id.status_label;
    public static final int thirdControlButton = R.id.thirdControlButton;
    public static final int title_view = R.id.title_view;
    public static final int toggleButton = R.id.toggleButton;
    public static final int tracking_button = R.id.tracking_button;
    public static final int tracking_panel = R.id.tracking_panel;
    public static final int zoom_in_button = R.id.zoom_in_button;
}
