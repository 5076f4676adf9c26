/*
 * Base for the map handlers a GestureDispatcher drives through one session: an optional start
 * hook, one update per accepted move, and an end call with the tracker's velocity pair or null.
 */
package com.baidu.platform.comapi.map.gesture.handle;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.gesture.detect.MultiTouchDetector;

public abstract class GestureHandler {

    protected MapController mapController;

    public GestureHandler(MapController controller) {
        mapController = controller;
    }

    public void onGestureStart(MultiTouchDetector detector) {
    }

    public abstract void onGestureUpdate(MultiTouchDetector detector);

    public abstract void onGestureEnd(MultiTouchDetector detector, Pair pair);
}
