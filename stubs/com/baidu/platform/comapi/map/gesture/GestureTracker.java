// Stand-in for the Baidu map SDK's two-finger velocity tracker, which can't be had here; written
// from its callers.
package com.baidu.platform.comapi.map.gesture;

import android.util.Pair;
import android.view.MotionEvent;

import java.util.LinkedList;

/**
 * Velocity of each of two fingers in pixels per second, over the last five two-pointer moves.
 */
public class GestureTracker {

    public int velocityLimit = 4000;
    private final LinkedList<double[]> samples = new LinkedList<double[]>();

    public void start() {
        samples.clear();
    }

    public void stop() {
        samples.clear();
    }

    public void addMovement(MotionEvent e) {
        if (e.getPointerCount() < 2) {
            return;
        }
        samples.addLast(new double[]{e.getEventTime(), e.getX(0), e.getY(0), e.getX(1), e.getY(1)});
        if (samples.size() > 5) {
            samples.removeFirst();
        }
    }

    /**
     * Zero until two samples some time apart exist; each component is clamped to velocityLimit.
     */
    public Pair<Vector2, Vector2> getVelocity() {
        double seconds = samples.size() < 2 ? 0 : (samples.getLast()[0] - samples.getFirst()[0]) / 1000;
        return new Pair<Vector2, Vector2>(velocity(1, seconds), velocity(3, seconds));
    }

    private Vector2 velocity(int i, double seconds) {
        if (seconds <= 0) {
            return new Vector2(0, 0);
        }
        double[] a = samples.getFirst();
        double[] b = samples.getLast();
        return new Vector2(clamp((b[i] - a[i]) / seconds), clamp((b[i + 1] - a[i + 1]) / seconds));
    }

    private double clamp(double v) {
        return Math.max(-velocityLimit, Math.min(velocityLimit, v));
    }
}
