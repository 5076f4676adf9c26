package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Drawables, by the names that the code uses.
 */
public final class DrawableRes {
    public static final int alarmIcon = R.drawable.alarmIcon;
    public static final int alarm_active = R.drawable.alarm_active;
    public static final int alarm_normal = R.drawable.alarm_normal;
    public static final int controlItemIcon1 = R.drawable.controlItemIcon1;
    public static final int controlItemIcon10 = R.drawable.controlItemIcon10;
    public static final int controlItemIcon11 = R.drawable.controlItemIcon11;
    public static final int controlItemIcon12 = R.drawable.controlItemIcon12;
    public static final int controlItemIcon13 = R.drawable.controlItemIcon13;
    public static final int controlItemIcon14 = R.drawable.controlItemIcon14;
    public static final int controlItemIcon15 = R.drawable.controlItemIcon15;
    public static final int controlItemIcon16 = R.drawable.controlItemIcon16;
    public static final int controlItemIcon17 = R.drawable.controlItemIcon17;
    public static final int controlItemIcon18 = R.drawable.controlItemIcon18;
    public static final int controlItemIcon2 = R.drawable.controlItemIcon2;
    public static final int controlItemIcon3 = R.drawable.controlItemIcon3;
    public static final int controlItemIcon4 = R.drawable.controlItemIcon4;
    public static final int controlItemIcon5 = R.drawable.controlItemIcon5;
    public static final int controlItemIcon6 = R.drawable.controlItemIcon6;
    public static final int controlItemIcon7 = R.drawable.controlItemIcon7;
    public static final int controlItemIcon8 = R.drawable.controlItemIcon8;
    public static final int controlItemIcon9 = R.drawable.controlItemIcon9;
    public static final int date_icon = R.drawable.date_icon;
    public static final int device_icon = R.drawable.device_icon;
    public static final int devicesIcon = R.drawable.devicesIcon;
    public static final int firstControlActive = R.drawable.firstControlActive;
    public static final int firstControlNormal = R.drawable.firstControlNormal;
    public static final int iconInstructions = R.drawable.iconInstructions;
    public static final int iconSoundOff = R.drawable.iconSoundOff;
    public static final int iconSoundOn = R.drawable.iconSoundOn;
    public static final int iconStateDefault = R.drawable.iconStateDefault;
    public static final int map_device_offline = R.drawable.map_device_offline;
    public static final int map_device_online = R.drawable.map_device_online;
    public static final int secondControlActive = R.drawable.secondControlActive;
    public static final int secondControlNormal = R.drawable.secondControlNormal;
    public static final int settings_icon = R.drawable.settings_icon;
    public static final int shareDefault = R.drawable.shareDefault;
    public static final int shareOff = R.drawable.shareOff;
    public static final int shareOn = R.drawable.shareOn;
    public static final int sound_off = R.drawable.iconSoundOff;
    public static final int sound_on = R.drawable.iconSoundOn;
    public static final int thirdControlActive = R.drawable.thirdControlActive;
    public static final int thirdControlNormal = R.drawable.thirdControlNormal;
}
