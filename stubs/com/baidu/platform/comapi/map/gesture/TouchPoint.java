// Stand-in for the Baidu map SDK's two-finger touch sample, which can't be had here; written from
// its callers.
package com.baidu.platform.comapi.map.gesture;

import android.view.MotionEvent;

/**
 * A pair of screen points: the two fingers of a sample, or the two ends of a movement.
 */
public class TouchPoint {
    public ScreenPoint first;
    public ScreenPoint second;

    public TouchPoint(ScreenPoint first, ScreenPoint second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The first two pointers of the event; callers pass events with two pointers.
     */
    public static TouchPoint fromEvent(MotionEvent e) {
        return new TouchPoint(new ScreenPoint(e.getX(0), e.getY(0)),
                new ScreenPoint(e.getX(1), e.getY(1)));
    }

    public ScreenPoint center() {
        return new ScreenPoint((first.x + second.x) / 2, (first.y + second.y) / 2);
    }

    public double length() {
        return Math.hypot(second.x - first.x, second.y - first.y);
    }

    /**
     * The vector from first to second.
     */
    public Vector2 toVector() {
        return new Vector2(second.x - first.x, second.y - first.y);
    }
}
