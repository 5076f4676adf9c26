// Stand-in for the Baidu map SDK's map engine controller, which can't be had here; written from the
// gesture code's calls. It renders nothing: it holds the map status of one map view and maps
// pixels to coordinates with a flat projection (256 px tiles, north up).
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController implements MapViewInterface.Projection {

    public enum MapControlMode {
        DEFAULT, STREET
    }

    public interface NaviMapViewListener {
        void onAction(int action, Object arg);
    }

    public static class GestureMonitor {
        public void handleOverlook() {
        }

        public void handleRotate() {
        }

        public void handleZoom(float level) {
        }
    }

    public static boolean isCompass = false;
    public boolean mIsAnimating;
    private final MapViewInterface mapView;
    private final MapStatus status = new MapStatus();
    private final GestureMonitor gestureMonitor = new GestureMonitor();

    public MapController(MapViewInterface mapView) {
        this.mapView = mapView;
    }

    /**
     * A copy: changes take effect through setMapStatus.
     */
    public MapStatus getMapStatus() {
        return status.copy();
    }

    /**
     * Folds the offsets into the centre, keeps the level in 4..21 and the tilt in
     * minOverlooking..0, and redraws.
     */
    public void setMapStatus(MapStatus s) {
        double degrees = degreesPerPixel(s.level);
        status.centerPtX = s.centerPtX - s.xOffset * degrees;
        status.centerPtY = s.centerPtY - s.yOffset * degrees;
        status.level = Math.max(4f, Math.min(21f, s.level));
        status.rotation = s.rotation % 360;
        status.overlooking = Math.max(s.minOverlooking, Math.min(0, s.overlooking));
        status.bOverlookSpringback = s.bOverlookSpringback;
        mapView.postInvalidate();
    }

    public void setMapStatusWithAnimation(MapStatus s, int millis) {
        // millis is ignored and the status applies at once; the SDK's controller animates over
        // that time.
        setMapStatus(s);
    }

    public float getZoomLevel() {
        return status.level;
    }

    public MapViewInterface getMapView() {
        return mapView;
    }

    public GestureMonitor getGestureMonitor() {
        return gestureMonitor;
    }

    public NaviMapViewListener getNaviMapViewListener() {
        return null;
    }

    public MapControlMode getMapControlMode() {
        return MapControlMode.DEFAULT;
    }

    public boolean isOverlookGestureEnable() {
        return true;
    }

    public boolean isEnableZoom() {
        return true;
    }

    public boolean is3DGestureEnable() {
        return true;
    }

    public boolean isCanTouchMove() {
        return true;
    }

    public boolean isNaviMode() {
        return false;
    }

    public void mapStatusChangeStart() {
    }

    public int getScreenWidth() {
        return mapView.getWidth();
    }

    public int getScreenHeight() {
        return mapView.getHeight();
    }

    /**
     * Engine messages are not handled here.
     */
    public int MapMsgProc(int what, int arg1, int arg2, int arg3, int arg4,
                          double d1, double d2, double d3, double d4) {
        return 0;
    }

    @Override
    public GeoPoint fromPixels(int x, int y) {
        double degrees = degreesPerPixel(status.level);
        return new GeoPoint(status.centerPtY - (y - getScreenHeight() / 2.0) * degrees,
                status.centerPtX + (x - getScreenWidth() / 2.0) * degrees);
    }

    /**
     * Screen x and y of a coordinate; the inverse of fromPixels.
     */
    public float[] toPixels(double latitude, double longitude) {
        double degrees = degreesPerPixel(status.level);
        return new float[]{(float) (getScreenWidth() / 2.0 + (longitude - status.centerPtX) / degrees),
                (float) (getScreenHeight() / 2.0 - (latitude - status.centerPtY) / degrees)};
    }

    private static double degreesPerPixel(float level) {
        return 360 / (256 * Math.pow(2, level));
    }
}
