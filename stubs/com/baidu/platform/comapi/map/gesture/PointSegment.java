// Stand-in for the Baidu map SDK's gesture segment, which can't be had here; written from its
// callers.
package com.baidu.platform.comapi.map.gesture;

/**
 * The change from one touch sample to another: how much the spacing of the two points grew, how
 * far their line turned, and how far their midpoint moved.
 */
public class PointSegment {
    public double scale;
    public double rotation;
    public Vector2 translation;

    public PointSegment(TouchPoint from, TouchPoint to) {
        double fromLength = from.length();
        scale = fromLength == 0 ? 1 : to.length() / fromLength;
        rotation = Vector2.angle(from.toVector(), to.toVector());
        ScreenPoint a = from.center();
        ScreenPoint b = to.center();
        translation = new Vector2(b.x - a.x, b.y - a.y);
    }
}
