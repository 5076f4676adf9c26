// Stand-in for the Baidu map SDK's marker, which can't be had here; written from its callers.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final BitmapDescriptor icon;
    private final Bundle extraInfo;
    private LatLng position;
    private String title;

    Marker(MarkerOptions options) {
        icon = options.icon;
        extraInfo = options.extraInfo;
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Stored only and drawn at the next redraw; the SDK's marker moves on screen at once.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
