/*
 * Scales a bitmap uniformly through a matrix.
 */
package patternUtil;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers of the pattern view.
 */
public abstract class BitmapUtil {

    /** The bitmap scaled by factor in both directions. */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        Matrix matrix = new Matrix();
        matrix.postScale(factor, factor);
        // Example: a 200×100 bitmap at factor 0.5 gives 100×50; true asks for filtering, so the
        // scaled image is smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
