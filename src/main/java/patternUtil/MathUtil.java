/*
 * Distance and angle helpers for the pattern view.
 */
package patternUtil;

/**
 * Geometry of the pattern view.
 */
public abstract class MathUtil {

    /** Distance between (x1, y1) and (x2, y2). */
    public static double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /** The angle whose tangent is a / b, in degrees (0 to 90 for lengths). */
    public static double angle(float a, float b) {
        // Uses float division: a=1, b=1 gives 45, and b=0 with a positive a gives infinity and so
        // 90.
        return Math.toDegrees(Math.atan(a / b));
    }
}
