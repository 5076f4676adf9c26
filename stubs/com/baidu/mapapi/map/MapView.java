// Stand-in for the Baidu map SDK's map view, which can't be had here; written from its callers.
// No map is rendered: the view holds a MapController with the map status and a BaiduMap with the
// overlays, draws markers as dots and polylines as lines, hands two-finger touches to the gesture
// code in com.baidu.platform.comapi.map.gesture, and reports one-finger taps on markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.MapViewInterface;
import com.baidu.platform.comapi.map.gesture.detect.MultiTouchDetector;
import com.baidu.platform.comapi.map.gesture.detect.TwoFingerTapDetector;
import com.baidu.platform.comapi.map.gesture.handle.GestureDispatcher;

public class MapView extends View implements MapViewInterface {

    private final MapController controller = new MapController(this);
    private final BaiduMap map = new BaiduMap(controller);
    private final MultiTouchDetector multiTouch = new MultiTouchDetector(new GestureDispatcher(controller));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private boolean multiTouched;

    // A quick two-finger tap zooms out one level.
    private final TwoFingerTapDetector twoFingerTap = new TwoFingerTapDetector(detector -> {
        MapStatus status = controller.getMapStatus();
        status.level -= 1;
        controller.setMapStatus(status);
        return true;
    });

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This and the next two are empty; the SDK's MapView pauses, resumes and releases its map
     * rendering in them.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public Projection getProjection() {
        return controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        multiTouch.onTouchEvent(event);
        twoFingerTap.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                multiTouched = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!multiTouched && Math.hypot(event.getX() - downX, event.getY() - downY) < 20) {
                    map.onTap(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Markers become plain red dots whatever their icon, and the info window is never drawn,
        // unlike the SDK, which draws each marker's icon bitmap and the shown info window.
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                dot(canvas, p.latitude, p.longitude, 10, Color.RED);
            } else if (overlay instanceof PolylineOptions.Polyline && ((PolylineOptions.Polyline) overlay).visible) {
                PolylineOptions.Polyline line = (PolylineOptions.Polyline) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    float[] a = controller.toPixels(line.points.get(i - 1).latitude, line.points.get(i - 1).longitude);
                    float[] b = controller.toPixels(line.points.get(i).latitude, line.points.get(i).longitude);
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            }
        }
        if (map.myLocationData != null) {
            dot(canvas, map.myLocationData.latitude, map.myLocationData.longitude, 8, Color.BLUE);
        }
    }

    private void dot(Canvas canvas, double latitude, double longitude, float radius, int color) {
        float[] p = controller.toPixels(latitude, longitude);
        paint.setColor(color);
        canvas.drawCircle(p[0], p[1], radius, paint);
    }
}
