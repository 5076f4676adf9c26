/*
 * Recognises a quick two-finger tap and reports it to a TwoFingerTapListener. ACTION_DOWN stamps
 * the time, and a second pointer going down records both finger positions. When a finger lifts,
 * checkTap compares those positions with the current ones and the elapsed time, and then all state
 * is cleared. The tap fires only if both fingers stayed within 20 px and the lift came within 200
 * ms of the first finger touching.
 */
package com.baidu.platform.comapi.map.gesture.detect;

import android.view.MotionEvent;

import com.baidu.platform.comapi.map.gesture.TouchPoint;

public class TwoFingerTapDetector {

    private TouchPoint startPoints;
    /**
     * Taken at the first finger's down, so the 200 ms window covers both the second touch and the
     * lift.
     */
    private long lastDownTime = 0;
    private TwoFingerTapListener listener;
    private boolean tracking = false;

    public TwoFingerTapDetector(TwoFingerTapListener listener) {
        this.listener = listener;
    }

    private void reset() {
        tracking = false;
        startPoints = null;
        lastDownTime = 0;
    }

    private void checkTap(MotionEvent event) {
        // Only a lift that leaves two pointers in the event is judged; a later lift, after reset,
        // finds startPoints null and returns.
        if (event.getPointerCount() != 2) {
            return;
        }
        if (startPoints == null) {
            return;
        }

        TouchPoint endPoints = TouchPoint.fromEvent(event);
        // Pairs each finger's start and end positions, so each length is that finger's own travel.
        TouchPoint xPoint = new TouchPoint(startPoints.first, endPoints.first);
        TouchPoint yPoint = new TouchPoint(startPoints.second, endPoints.second);
        // each finger moved less than 20 px and the tap began less than 200 ms ago
        boolean shortEnough = Math.abs(xPoint.length()) < 20.0
                && Math.abs(yPoint.length()) < 20.0;
        boolean tapQuickly = System.currentTimeMillis() - lastDownTime < 200;
        if (shortEnough && tapQuickly && tracking) {
            listener.onTwoFingerTap(this);
        }
    }

    private void recordStart(MotionEvent event) {
        // A pointer-down carrying more or fewer than two pointers records nothing, so no tap can
        // be judged from it.
        if (event.getPointerCount() != 2) {
            return;
        }
        startPoints = TouchPoint.fromEvent(event);
        tracking = true;
    }

    public void onTouchEvent(MotionEvent event) {
        int aciton = event.getAction();
        switch (aciton) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                checkTap(event);
                // Reset runs after every lift, tap or not, so one set of start points is judged at
                // most once.
                reset();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                recordStart(event);
                break;
        }
    }
}
