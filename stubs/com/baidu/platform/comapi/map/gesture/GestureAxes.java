// Stand-in for the Baidu map SDK's gesture axes, which can't be had here; written from its callers.
package com.baidu.platform.comapi.map.gesture;

/**
 * Unit directions on the screen, whose y grows downward.
 */
public class GestureAxes {
    public static final TouchPoint horizontal = axis(1, 0);
    public static final TouchPoint vertical = axis(0, 1);
    public static final TouchPoint verticalReversed = axis(0, -1);

    private static TouchPoint axis(double x, double y) {
        return new TouchPoint(new ScreenPoint(0, 0), new ScreenPoint(x, y));
    }
}
