// Stand-in for the Baidu map SDK's engine map status, which can't be had here; written from its
// callers.
package com.baidu.platform.comapi.map;

/**
 * The engine's view of the map: centre (longitude x, latitude y), zoom level, rotation and tilt in
 * degrees. xOffset and yOffset place the centre point that many pixels right of and above the
 * screen centre.
 */
public class MapStatus {
    public double centerPtX;
    public double centerPtY;
    public float level = 12;
    public int rotation;
    public int overlooking;
    public int minOverlooking = -45;
    public float xOffset;
    public float yOffset;
    public boolean bOverlookSpringback;
    public int hasAnimation;
    public int animationTime;

    MapStatus copy() {
        MapStatus s = new MapStatus();
        s.centerPtX = centerPtX;
        s.centerPtY = centerPtY;
        s.level = level;
        s.rotation = rotation;
        s.overlooking = overlooking;
        s.minOverlooking = minOverlooking;
        s.bOverlookSpringback = bOverlookSpringback;
        return s;
    }
}
