/*
 * A circle hit test for touches.
 */
package patternUtil;

/**
 * Touch tests of the pattern view.
 */
public abstract class HitTestUtil {

    /** Whether the point (x, y) lies within r of the centre (cx, cy). */
    public static boolean hitTest(float cx, float cy, float r, int x, int y) {
        // Compares squared distances, so no square root is taken, and the rim counts as a hit:
        // centre (10,10), r 5 and point (13,14) give 25 <= 25.
        return (cx - x) * (cx - x) + (cy - y) * (cy - y) <= r * r;
    }
}
