/*
 * Callbacks a MultiTouchDetector fires as a two-finger session starts, moves and ends.
 */
package com.baidu.platform.comapi.map.gesture.detect;

public interface MultiTouchListener {
    boolean onGestureStart(MultiTouchDetector decetor);

    boolean onGestureEnd(MultiTouchDetector decetor);

    boolean onGestureChange(MultiTouchDetector decetor);
}
