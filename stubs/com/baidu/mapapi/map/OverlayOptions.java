// Stand-in for the Baidu map SDK's overlay options base, which can't be had here; written from its
// callers.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
