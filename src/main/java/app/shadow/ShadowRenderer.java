/*
 * Draws soft shadows as gradients: arc shadows fade radially outward from a wedge, and rect
 * shadows fade vertically. The shadow colour sets three alpha levels of one colour that both
 * gradients use. The static colour and position arrays are shared by every instance and rewritten
 * on each draw call before the shader is built.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowRenderer {
    private static final int[] threeColors = new int[3];
    private static final float[] threePositions = new float[]{0.0f, 0.5f, 1.0f};
    private static final int[] fourColors = new int[4];
    private static final float[] fourPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    private final Path shadowPath = new Path();
    private Paint strokePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint arcPaint;
    private final Paint rectPaint;
    private int startColor;
    private int middleColor;
    private int endColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        setShadowColor(shadowColor);
        strokePaint.setColor(0);
        // Dithering smooths gradient banding.
        arcPaint = new Paint(Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        rectPaint = new Paint(arcPaint);
    }

    /**
     * Modifies the bounds passed in: for a non-negative sweep they grow by offset on every side.
     */
    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF bounds, int offset, float startAngle, float sweepAngle) {
        boolean reversed = sweepAngle < 0.0f;
        Shader shader = null;
        Path newPath = shadowPath;
        // A negative sweep reuses whichever path was built last, leaves the bounds unchanged and
        // draws without clipping, with the colour order reversed.
        if (reversed) {
            fourColors[0] = 0;
            fourColors[1] = this.endColor;
            fourColors[2] = this.middleColor;
            fourColors[3] = this.startColor;
        } else {
            newPath.rewind();
            newPath.moveTo(bounds.centerX(), bounds.centerY());
            newPath.arcTo(bounds, startAngle, sweepAngle);
            newPath.close();
            float inset = -offset;
            bounds.inset(inset, inset);
            fourColors[0] = 0;
            fourColors[1] = this.startColor;
            fourColors[2] = this.middleColor;
            fourColors[3] = this.endColor;
        }
        float radius = bounds.width() / 2.0f;
        if (radius <= 0.0f) {
            return;
        }
        // Places the start colour at the original edge. For a grown width of 100 and an offset of
        // 10, radius is 50, f2 is 0.8 and the positions become 0, 0.8, 0.9, 1.
        float f2 = 1.0f - (offset / radius);
        fourPositions[1] = f2;
        fourPositions[2] = f2 + ((1.0f - f2) / 2.0f);
        shader = new RadialGradient(bounds.centerX(), bounds.centerY(), radius, fourColors, fourPositions, Shader.TileMode.CLAMP);
        arcPaint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        // Squashes the circular gradient vertically to the bounds' aspect ratio.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!reversed) {
            // Clipping out the wedge keeps the shadow from painting inside the shape.
            canvas.clipPath(newPath, Region.Op.DIFFERENCE);
            canvas.drawPath(newPath, strokePaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, arcPaint);
        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix matrix, RectF bounds, int offset) {
        // Extends the rectangle upward by offset while the bottom stays put: top 10, bottom 20 and
        // offset 5 give top 5, bottom 20. The caller's RectF is changed.
        bounds.bottom += offset;
        bounds.offset(0.0f, -offset);
        int[] colors = threeColors;
        // The gradient runs from fully transparent at the top to the strongest alpha at the
        // bottom.
        colors[0] = this.endColor;
        colors[1] = this.middleColor;
        colors[2] = this.startColor;
        rectPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, threeColors, threePositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, rectPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setShadowColor(int shadowColor) {
        // Alphas 68, 20 and 0 out of 255 give the strong, faint and transparent stops, and the
        // fill paint takes the strong one.
        startColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 68);
        middleColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 20);
        endColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 0);
        fillPaint.setColor(startColor);
    }
}
