// Stand-in for the Baidu map SDK's status update, which can't be had here; written from its
// callers.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
