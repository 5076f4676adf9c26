/*
 * Maps a rectangle from a descendant view's coordinate space into an ancestor ViewGroup's space.
 * The mapping accounts for each view's position, its parent's scroll offset and any view transform
 * such as scale or rotation. transformToAncestor builds the combined matrix by recursing up to the
 * ancestor, and transformRectToGroup applies that matrix and rounds the result back to integers. A
 * Matrix and a RectF are cached per thread, so repeated calls allocate nothing after the first.
 */
package app.layout;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class DescendantRectUtils {
    private static final ThreadLocal matrixCache = new ThreadLocal<>();
    private static final ThreadLocal rectCache = new ThreadLocal<>();

    /**
     * Overwrites rect with the view's own bounds first, so whatever rect held on entry is ignored.
     */
    public static void offsetDescendantRect(ViewGroup group, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        transformRectToGroup(group, view, rect);
    }

    /**
     * Recurses up to the ancestor before adding this level. Because every step pre-multiplies, the
     * child's own transform is applied to points first and the outermost parent's last. If
     * ancestor is not on the parent chain, the recursion runs to the root.
     */
    private static void transformToAncestor(ViewParent ancestor, View child, Matrix matrix) {
        ViewParent parentOfView = child.getParent();
        if (parentOfView instanceof View && parentOfView != ancestor) {
            View parentView = (View) parentOfView;
            transformToAncestor(ancestor, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            matrix.preConcat(child.getMatrix());
        }
    }

    static void transformRectToGroup(ViewGroup group, View child, Rect rect) {
        ThreadLocal matrixCache = DescendantRectUtils.matrixCache;
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            matrix.reset();
        }
        // The matrix must be fresh or reset at this point, because transformToAncestor only adds
        // to it.
        transformToAncestor(group, child, matrix);
        ThreadLocal rectCache = DescendantRectUtils.rectCache;
        RectF rectF = (RectF) rectCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adds 0.5 before truncating, so non-negative edges round to nearest: 10.5 becomes 11 and
        // 10.4 becomes 10.
        rect.set((int) (rectF.left + 0.5F), (int) (rectF.top + 0.5F), (int) (rectF.right + 0.5F), (int) (rectF.bottom + 0.5F));
    }
}
