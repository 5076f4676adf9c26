package resourceIds;

import cn.com.lorvobex.ntotrackingv2.R;

/**
 * Layouts, by the names that the code uses.
 */
public final class LayoutRes {
    public static final int alarms_list = R.layout.alarms_list;
    public static final int fragment_maps = R.layout.fragment_maps;
    public static final int fragment_maps_motu = R.layout.fragment_maps_motu;
    public static final int history_baidu_map = R.layout.history_baidu_map;
    public static final int history_google_map = R.layout.history_google_map;
    public static final int map_baidu = R.layout.map_baidu;
    public static final int map_overlay = R.layout.map_overlay;
    public static final int markerBubble = R.layout.marker_bubble;
    public static final int markerInfoWindow = R.layout.marker_info_window;
    public static final int alarm_item = R.layout.alarm_item;
}
