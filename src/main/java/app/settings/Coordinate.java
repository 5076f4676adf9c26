/*
 * Holds a float position and integer offsets that start at zero. The mode constants and
 * sharedCount are static, so every instance sees the same values.
 */
package app.settings;

public class Coordinate {
    public static int modeFirst = 1;
    public static int modeSecond = 2;

    public int offsetX = 0;
    public int offsetY = 0;
    public float posX;
    public float posY;

    public static int sharedCount;

    public Coordinate(float x, float y){
        posX = x;
        posY = y;
    }
}
