/*
 * Routes each two-finger session to a map handler as the MultiTouchListener of a
 * MultiTouchDetector. Every session starts with a RotationZoomHandler. The first five accepted
 * moves are buffered, and their events are fed to a private GestureTracker. On the next move,
 * isOverlookGesture classifies the session once. If the fingers lay side by side, both moved
 * vertically fast enough, and the controller allows overlook gestures, the zoom handler is ended
 * and replaced by an OverlookSpringbackHandler for the rest of the session. At the end, the
 * tracker's velocity pair goes to whichever handler is active.
 */
package com.baidu.platform.comapi.map.gesture.handle;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.gesture.GestureAxes;
import com.baidu.platform.comapi.map.gesture.GestureTracker;
import com.baidu.platform.comapi.map.gesture.TouchPoint;
import com.baidu.platform.comapi.map.gesture.Vector2;
import com.baidu.platform.comapi.map.gesture.detect.MultiTouchDetector;
import com.baidu.platform.comapi.map.gesture.detect.MultiTouchListener;

import java.util.LinkedList;

public class GestureDispatcher implements MultiTouchListener {

    private int threshold;
    private MapController mapController;
    private GestureHandler handler;
    private LinkedList<TouchPoint> recentPoints;
    private GestureTracker tracker;
    /**
     * True once isOverlookGesture has run; onGestureStart clears it, so classification happens at
     * most once per session.
     */
    private boolean checked;

    public GestureDispatcher(MapController mapController) {
        this.recentPoints = new LinkedList<TouchPoint>();
        this.tracker = new GestureTracker();
        this.checked = false;
        this.mapController = mapController;
        // Both vertical velocity components must exceed a third of the tracker's velocity limit
        // for an overlook switch.
        threshold = tracker.velocityLimit / 3;
    }

    private void switchToOverlook(MultiTouchDetector detector) {
        if (mapController.isOverlookGestureEnable()) {
            // The outgoing handler gets a null velocity pair, so it applies no inertial zoom or
            // rotation.
            handler.onGestureEnd(detector, null);
            handler = new OverlookSpringbackHandler(mapController);
            handler.onGestureStart(detector);
        }
    }

    private void collectPoints(MultiTouchDetector detector) {
        int sampleCount = 5;
        // Only the first five moves are buffered; later moves no longer feed this tracker, so its
        // velocity reflects the opening of the gesture.
        if (recentPoints.size() < sampleCount) {
            recentPoints.addLast(detector.currentPoint);
            tracker.addMovement(detector.currentEvent);
        } else if (!checked && recentPoints.size() == sampleCount) {
            if (isOverlookGesture()) {
                switchToOverlook(detector);
            }
        }
    }

    @Override
    public boolean onGestureEnd(MultiTouchDetector detector) {
        Pair<Vector2, Vector2> velocityPair = tracker.getVelocity();
        // Velocity is read before stopping the tracker.
        tracker.stop();
        handler.onGestureEnd(detector, velocityPair);
        return true;
    }

    @Override
    public boolean onGestureStart(MultiTouchDetector detector) {
        recentPoints.clear();
        tracker.start();
        handler = new RotationZoomHandler(mapController);
        checked = false;
        return true;
    }

    @Override
    public boolean onGestureChange(MultiTouchDetector detector) {
        collectPoints(detector);
        // The handler start is deferred to the first change, because detector.startPoint is only
        // set once a move is accepted, and RotationZoomHandler reads it to pick its pivot.
        if (recentPoints.size() == 1) {
            handler.onGestureStart(detector);
        }
        handler.onGestureUpdate(detector);
        return true;
    }

    private boolean isOverlookGesture() {
        checked = true;

        // the two fingers must lie roughly side by side
        for (TouchPoint pt : recentPoints) {
            // Each sample's vector is checked against the horizontal axis; an absolute angle
            // between 45 and 135 degrees means the fingers were more stacked than side by side.
            Double angle = Vector2.angle(GestureAxes.horizontal.toVector(), pt.toVector());
            if (Math.abs(angle) > 45.0
                    && Math.abs(angle) < 135.0) {
                return false;
            }
        }

        // Overlook needs fast vertical motion in both velocity vectors of the tracker.
        Pair<Vector2, Vector2> velocityPair = tracker.getVelocity();
        Vector2 startVelocity = velocityPair.first;
        Vector2 endVelocity = velocityPair.second;
        boolean allowdSpeed = Math.abs(startVelocity.y) > threshold
                && Math.abs(endVelocity.y) > threshold;

        TouchPoint firstPoint = recentPoints.getFirst();
        TouchPoint lastPoint = recentPoints.getLast();
        // Pairs each finger's last and first buffered positions, so each vector spans that
        // finger's path over the samples.
        TouchPoint xPoint = new TouchPoint(lastPoint.first, firstPoint.first);
        TouchPoint yPoint = new TouchPoint(lastPoint.second, firstPoint.second);

        // both fingers must move along the vertical axis
        int xAngle;
        int yAngle;
        // When both vertical velocities are positive, the paths are measured against the reversed
        // vertical axis, otherwise against the vertical one.
        if (startVelocity.y > 0 && endVelocity.y > 0) {
            xAngle = (int) Vector2.angle(xPoint.toVector(), GestureAxes.verticalReversed.toVector());
            yAngle = (int) Vector2.angle(yPoint.toVector(), GestureAxes.verticalReversed.toVector());
        } else {
            xAngle = (int) Vector2.angle(xPoint.toVector(), GestureAxes.vertical.toVector());
            yAngle = (int) Vector2.angle(yPoint.toVector(), GestureAxes.vertical.toVector());
        }

        // Each path must be within 40 degrees of the chosen axis; for example, 30 and 35 degrees
        // pass, while 30 and 50 fail.
        boolean alignedAngle = Math.abs(xAngle) < 40
                && Math.abs(yAngle) < 40;

        return allowdSpeed && alignedAngle;
    }
}
