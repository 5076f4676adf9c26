// Stand-in for the Baidu map SDK's polyline options, which can't be had here; written from its
// callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private final Polyline polyline = new Polyline();

    public PolylineOptions width(int width) {
        polyline.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        polyline.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        polyline.points = new ArrayList<LatLng>(points);
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        polyline.visible = visible;
        return this;
    }

    @Override
    Overlay build() {
        // Returns one shared Polyline on every call, where the SDK's map makes a new overlay per
        // add.
        return polyline;
    }

    static class Polyline extends Overlay {
        List<LatLng> points = new ArrayList<LatLng>();
        int width = 5;
        int color = 0xFF000000;
        boolean visible = true;
    }
}
