/*
 * Tilts the map while two fingers drag vertically, and springs the tilt back when they lift. Each
 * update takes each finger's vertical change since the previous sample and picks one as the step.
 * It nudges status.overlooking by a fixed amount and pushes the status. The first update also
 * notifies the gesture monitor.
 */
package com.baidu.platform.comapi.map.gesture.handle;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.gesture.TouchPoint;
import com.baidu.platform.comapi.map.gesture.detect.MultiTouchDetector;

public class OverlookSpringbackHandler extends GestureHandler {

    private boolean firstUpdate;

    /**
     * Zero until the first step; later it marks the time of the previous step.
     */
    private long lastUpdateTime;


    public OverlookSpringbackHandler(MapController controller) {
        super(controller);
        firstUpdate = true;
    }

    @Override
    public void onGestureEnd(MultiTouchDetector detector,
                             Pair velocityPair) {
        MapStatus status = mapController.getMapStatus();
        // Springback only applies when the map status asks for it; positive tilt returns to 0,
        // otherwise to minOverlooking, over 200 ms.
        if (status.bOverlookSpringback) {
            if (status.overlooking > 0) {
                status.overlooking = 0;
            } else {
                status.overlooking = status.minOverlooking;
            }
            mapController.setMapStatusWithAnimation(status, 200);
        }
    }

    @Override
    public void onGestureUpdate(MultiTouchDetector detector) {
        TouchPoint prevPoint = detector.previousPoint;
        TouchPoint currentPoint = detector.currentPoint;
        MapStatus status = mapController.getMapStatus();
        double xDiff = currentPoint.first.y - prevPoint.first.y;
        double yDiff = currentPoint.second.y - prevPoint.second.y;
        // The product's sign says whether the fingers moved the same way. The same way uses the
        // first finger; a zero uses the nonzero one; opposite ways use the larger. For example, 6
        // and -2 give -12, so 6 is applied.
        double direction = xDiff * yDiff;
        if (direction > 0) {
            applyOverlookDelta(xDiff, status);
        } else if (direction == 0) {
            if (xDiff != 0) {
                applyOverlookDelta(xDiff, status);
            } else if (yDiff != 0) {
                applyOverlookDelta(yDiff, status);
            }
        } else {
            if (Math.abs(xDiff) > Math.abs(yDiff)) {
                applyOverlookDelta(xDiff, status);
            } else {
                applyOverlookDelta(yDiff, status);
            }
        }
        mapController.setMapStatus(status);
        if (firstUpdate) {
            firstUpdate = false;
            // Only the first update of the handler notifies the monitor.
            mapController.getGestureMonitor().handleOverlook();
        }
    }

    private void applyOverlookDelta(double delta, MapStatus status) {
        // The first step stamps the time here, so its elapsed time is 0 and it is applied.
        if (lastUpdateTime == 0) {
            lastUpdateTime = System.currentTimeMillis();
        }
        long time = System.currentTimeMillis();
        long elapsed = time - lastUpdateTime;
        lastUpdateTime = time;
        // A step more than 50 ms after the previous one is dropped, but the timestamp is still
        // updated so the following quick step applies.
        if (elapsed > 50) {
            return;
        }
        // ignore small finger movements
        if (Math.abs(delta) < 4.0) {
            return;
        }
        // A positive delta lowers the tilt by 4, while any other delta over the threshold raises
        // it by 2, so each step is fixed in size whatever the finger speed.
        if (delta > 0) {
            status.overlooking -= 4;
        } else {
            status.overlooking += 2.0;
        }
    }
}
