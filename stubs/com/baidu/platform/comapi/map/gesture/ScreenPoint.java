// Stand-in for the Baidu map SDK's screen point, which can't be had here; written from its callers.
package com.baidu.platform.comapi.map.gesture;

/**
 * A point on the screen in pixels.
 */
public class ScreenPoint {
    public double x;
    public double y;

    public ScreenPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
