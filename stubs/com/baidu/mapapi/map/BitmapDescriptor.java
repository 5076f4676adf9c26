// Stand-in for the Baidu map SDK's marker icon, which can't be had here: it only names a drawable.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
