package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * View ids, by the names that the code uses.
 */
public final class IdRes {
    public static final int alarm_list = R.id.alarm_list;
    public static final int back_button = R.id.back_button;
    public static final int baiduMapContainer = R.id.baiduMapContainer;
    public static final int baiduMapView = R.id.baiduMapView;
    public static final int bubbleAddress = R.id.bubbleAddress;
    public static final int bubbleDetail = R.id.bubbleDetail;
    public static final int bubbleLastOnline = R.id.bubbleLastOnline;
    public static final int bubbleStatusFlags = R.id.bubbleStatusFlags;
    public static final int bubbleTitle = R.id.bubbleTitle;
    public static final int bubbleValidTime = R.id.bubbleValidTime;
    public static final int close_button = R.id.close_button;
    public static final int confirm_button = R.id.confirm_button;
    public static final int date_button = R.id.date_button;
    public static final int end_time_button = R.id.end_time_button;
    public static final int googleMapFragment = R.id.googleMapFragment;
    public static final int googleMapView = R.id.googleMapView;
    public static final int infoAddress = R.id.infoAddress;
    public static final int infoLastOnline = R.id.infoLastOnline;
    public static final int infoSpeed = R.id.infoSpeed;
    public static final int infoStatus = R.id.infoStatus;
    public static final int infoTime = R.id.infoTime;
    public static final int infoTitle = R.id.infoTitle;
    public static final int locate_button = R.id.locate_button;
    public static final int map_container = R.id.map_container;
    public static final int map_pause = R.id.map_pause;
    public static final int map_point = R.id.map_point;
    public static final int map_range = R.id.map_range;
    public static final int map_remove = R.id.map_remove;
    public static final int map_type_button = R.id.map_type_button;
    public static final int normal_map_button = R.id.normal_map_button;
    public static final int play_button = R.id.play_button;
    public static final int playback_panel = R.id.playback_panel;
    public static final int progress_bar = R.id.progress_bar;
    public static final int satellite_map_button = R.id.satellite_map_button;
    public static final int start_button = R.id.start_button;
    public static final int start_date_button = R.id.start_date_button;
    public static final int start_time_button = R.id.start_time_button;
    public static final int status_text = R.id.status_text;
    public static final int traffic_button = R.id.traffic_button;
    public static final int traffic_map_button = R.id.traffic_map_button;
    public static final int alarmItemTitle = R.id.alarmItemTitle;
    public static final int alarmItemType = R.id.alarmItemType;
    public static final int alarmItemProcess = R.id.alarmItemProcess;
}
