/*
 * Receives the detector once a quick two-finger tap is recognised.
 */
package com.baidu.platform.comapi.map.gesture.detect;

public interface TwoFingerTapListener {
    boolean onTwoFingerTap(TwoFingerTapDetector detector);
}
