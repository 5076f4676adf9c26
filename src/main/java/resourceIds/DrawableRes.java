package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Drawables, by the names that the code uses.
 */
public final class DrawableRes {
    public static final int background = R.drawable.background;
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
