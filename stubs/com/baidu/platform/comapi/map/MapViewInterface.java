// Stand-in for the Baidu map SDK's map view interface, which can't be had here; written from its
// callers and from com.baidu.mapapi.map.MapView, which implements it.
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface MapViewInterface {
    Projection getProjection();

    int getWidth();

    int getHeight();

    void postInvalidate();

    interface Projection {
        GeoPoint fromPixels(int x, int y);
    }
}
