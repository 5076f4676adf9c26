/*
 * Sits in the map's own package so it can read BaiduMap's overlays and infoWindow fields directly.
 */
package com.baidu.mapapi.map;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Lets the map tests see what the stand-in map holds: its markers and the info window shown. */
public final class MapProbe {
    public static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /**
     * Counts only the first polyline in overlay order, and gives 0 when the map has none.
     */
    public static int polylinePoints(BaiduMap map) {
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof PolylineOptions.Polyline) {
                return ((PolylineOptions.Polyline) overlay).points.size();
            }
        }
        return 0;
    }

    public static View infoWindow(BaiduMap map) {
        // null whenever no info window is shown.
        return map.infoWindow == null ? null : map.infoWindow.view;
    }
}
