// Stand-in for the Baidu map SDK's 2D vector, which can't be had here; written from its callers.
package com.baidu.platform.comapi.map.gesture;

public class Vector2 {
    public double x;
    public double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Signed angle in degrees, in (-180, 180], that turns a onto b; 0 when either is zero.
     */
    public static double angle(Vector2 a, Vector2 b) {
        return Math.toDegrees(Math.atan2(a.x * b.y - a.y * b.x, a.x * b.x + a.y * b.y));
    }
}
