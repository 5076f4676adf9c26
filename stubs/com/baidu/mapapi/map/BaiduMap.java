// Stand-in for the Baidu map SDK's map, which can't be had here; written from its callers. It holds
// the overlays, the info window and the my-location data of one MapView, and reads and writes the
// view's status through its MapController.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.map.MapController;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<Overlay>();
    InfoWindow infoWindow;
    MyLocationData myLocationData;
    private final MapController controller;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapController controller) {
        this.controller = controller;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        controller.getMapView().postInvalidate();
        return overlay;
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        controller.getMapView().postInvalidate();
    }

    /**
     * Only stored, and MapView.onDraw never draws it; the SDK's map shows the window's view at its
     * position.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void setMyLocationData(MyLocationData data) {
        // Drawn as soon as it is set; the SDK's map shows it only after
        // setMyLocationEnabled(true), which this stub lacks.
        this.myLocationData = data;
        controller.getMapView().postInvalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public MapStatus getMapStatus() {
        com.baidu.platform.comapi.map.MapStatus s = controller.getMapStatus();
        return new MapStatus(new LatLng(s.centerPtY, s.centerPtX), s.level, s.rotation, s.overlooking);
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus m = update.status;
        com.baidu.platform.comapi.map.MapStatus s = controller.getMapStatus();
        if (m.target != null) {
            s.centerPtX = m.target.longitude;
            s.centerPtY = m.target.latitude;
        }
        if (!Float.isNaN(m.zoom)) {
            s.level = m.zoom;
        }
        if (!Float.isNaN(m.rotate)) {
            s.rotation = (int) m.rotate;
        }
        if (!Float.isNaN(m.overlook)) {
            s.overlooking = (int) m.overlook;
        }
        controller.setMapStatus(s);
    }

    /**
     * Applied at once; the stand-in does not animate.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /**
     * A tap at x, y goes to the marker listener when it lands within 30 px of a marker, the
     * topmost first.
     */
    void onTap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0 && markerClickListener != null; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                float[] p = controller.toPixels(marker.getPosition().latitude, marker.getPosition().longitude);
                if (Math.hypot(p[0] - x, p[1] - y) < 30) {
                    markerClickListener.onMarkerClick(marker);
                    return;
                }
            }
        }
    }
}
