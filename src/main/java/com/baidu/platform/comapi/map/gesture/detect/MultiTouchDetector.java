/*
 * Turns raw touch events into a two-finger gesture session and reports its start, each change and
 * its end to a MultiTouchListener. onTouchEvent stores the event in currentEvent, and then acts on
 * it. A second finger going down, or a move seen with exactly two pointers, opens a session. Moves
 * feed handleMove while a session is open, and a second finger lifting closes it. Each accepted
 * move shifts currentPoint into previousPoint and keeps startPoint as the first sample of the
 * session, so listeners read those public fields during their callbacks.
 */
package com.baidu.platform.comapi.map.gesture.detect;

import android.util.Pair;
import android.view.MotionEvent;

import com.baidu.platform.comapi.map.gesture.GestureTracker;
import com.baidu.platform.comapi.map.gesture.TouchPoint;
import com.baidu.platform.comapi.map.gesture.Vector2;

public class MultiTouchDetector {

    /**
     * Started and stopped with each session and fed every move while it is open; its velocity pair
     * decides whether a move counts as a change.
     */
    public GestureTracker velocityTracker;
    public TouchPoint currentPoint;
    public TouchPoint startPoint;
    public MotionEvent currentEvent;
    private MultiTouchListener listener;
    public TouchPoint previousPoint;
    /**
     * Keeps start and end from firing twice for one session, whichever event code arrives.
     */
    private boolean gestureActive = false;

    public MultiTouchDetector(MultiTouchListener listener) {
        velocityTracker = new GestureTracker();
        this.listener = listener;
    }

    private void startGesture() {
        velocityTracker.start();
        // Clearing the points makes the first accepted move of the new session serve as start,
        // previous and current at once.
        startPoint = null;
        previousPoint = null;
        currentPoint = null;
        gestureActive = true;
        listener.onGestureStart(this);
    }

    private void endGesture() {
        velocityTracker.stop();
        gestureActive = false;
        listener.onGestureEnd(this);
    }

    private void updatePoints(MotionEvent e) {
        TouchPoint newPoint = TouchPoint.fromEvent(e);
        // On the first sample previous equals current, so the per-move delta of that move is zero.
        previousPoint = currentPoint == null ? newPoint : currentPoint;
        currentPoint = newPoint;
        startPoint = startPoint == null ? currentPoint : startPoint;
    }

    public void onTouchEvent(MotionEvent e) {
        // Stored before dispatch so callbacks can read the raw event; RotationZoomHandler reads
        // its coordinates at gesture end.
        this.currentEvent = e;
        // The action is compared unmasked, so only the pointer-up and pointer-down codes for the
        // first and second pointer index match; any other code is ignored.
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                if (gestureActive) {
                    endGesture();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                if (gestureActive == false) {
                    startGesture();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureActive) {
                    handleMove(e);
                } else {
                    // The move that opens a session this way is not itself processed; tracking
                    // begins with the next move.
                    if (e.getPointerCount() == 2) {
                        startGesture();
                    }
                }
                break;
        }
    }

    private void handleMove(MotionEvent e) {
        velocityTracker.addMovement(e);
        Pair<Vector2, Vector2> velocityPair = velocityTracker.getVelocity();
        // A move changes the points only with exactly two pointers and at least one nonzero
        // component in either tracked velocity, so a still pair of fingers fires no change.
        if (e.getPointerCount() == 2
                && (Math.abs(velocityPair.first.x) > 0
                || Math.abs(velocityPair.first.y) > 0
                || Math.abs(velocityPair.second.x) > 0 || Math
                .abs(velocityPair.second.y) > 0)) {
            updatePoints(e);
            listener.onGestureChange(this);
        }
    }
}
