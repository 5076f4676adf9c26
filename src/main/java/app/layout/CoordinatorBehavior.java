/*
 * Base class of hooks that a CoordinatorLayout child behaviour can override: touch, measure,
 * layout, dependency, inset, scrim, saved-state and nested-scroll callbacks all default to doing
 * nothing or returning false. The nested-scroll methods come in pairs. The variant taking a type
 * forwards to the older overload only when type is 0 and otherwise ignores the event, so a
 * subclass that overrides only the older form sees only type-0 scrolls. Scrim state is derived:
 * hasScrim asks getScrimOpacity, so overriding opacity alone turns the scrim on.
 */
package app.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

public abstract class CoordinatorBehavior {
    /**
     * Neither constructor keeps any state; the two-argument form ignores its context and
     * attributes, the same as the no-argument one.
     */
    public CoordinatorBehavior() {
    }

    public CoordinatorBehavior(Context context, AttributeSet attributeSet) {
    }

    /**
     * Any type other than 0 returns false, so such a nested scroll is never claimed unless a
     * subclass overrides this method.
     */
    public boolean onStartNestedScrollType(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axis, int type) {
        if (type == 0) {
            return this.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axis);
        }
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
    }

    public void onStopNestedScrollType(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (type == 0) {
            this.onStopNestedScroll(coordinatorLayout, child, target);
        }
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View child, MotionEvent motionEvent) {
        return false;
    }

    /**
     * The result comes from opacity. With the default 0.0F this is false; a subclass that returns
     * 0.4F from getScrimOpacity gets true without overriding this method.
     */
    public boolean hasScrim(CoordinatorLayout coordinatorLayout, View child) {
        return getScrimOpacity(coordinatorLayout, child) > 0.0F;
    }

    public boolean getInsetDodgeRect(CoordinatorLayout coordinatorLayout, View child, Rect rect) {
        return false;
    }

    public int getScrimColor(CoordinatorLayout coordinatorLayout, View child) {
        return Color.BLACK;
    }

    public float getScrimOpacity(CoordinatorLayout coordinatorLayout, View child) {
        return 0.0F;
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return false;
    }

    /**
     * Hands the insets back unchanged, consuming none of them.
     */
    public WindowInsetsCompat applyInsets(CoordinatorLayout coordinatorLayout, View child, WindowInsetsCompat insets) {
        return insets;
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View child, View dependency) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View child, MotionEvent motionEvent) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return false;
    }

    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
    }

    public void onNestedPreScrollType(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == 0) {
            this.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    public void onNestedScrollType(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (type == 0) {
            this.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    /**
     * Adds the accumulated amounts into consumed before forwarding, so consumed needs at least two
     * slots. For example, consumed {2,0} with accumulatedX 5 and accumulatedY -3 becomes {7,-3}.
     * The forwarded call passes dx and dy as the consumed distances and the accumulated values as
     * the unconsumed ones, and it reaches onNestedScroll only for type 0.
     */
    public void onNestedScrollAccumulate(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int accumulatedX, int accumulatedY, int type, int[] consumed) {
        consumed[0] += accumulatedX;
        consumed[1] += accumulatedY;
        this.onNestedScrollType(coordinatorLayout, child, target, dx, dy, accumulatedX, accumulatedY, type);
    }

    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
    }

    public void onNestedScrollAcceptedType(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        if (type == 0) {
            this.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
        }
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public void onRestoreInstanceState(CoordinatorLayout coordinatorLayout, View child, Parcelable state) {
    }

    /**
     * Returns the shared empty marker rather than null, so a state object is always handed back
     * even when nothing is saved.
     */
    public Parcelable onSaveInstanceState(CoordinatorLayout coordinatorLayout, View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * The default refuses every nested scroll, which also keeps onStartNestedScrollType false for
     * type 0.
     */
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        return false;
    }
}
