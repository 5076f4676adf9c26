/*
 * Scrolling wheel picker that draws a list of strings around a centre slot, making items larger
 * and more opaque the nearer they are to the middle. Dragging adds to moveLen, and each time it
 * passes half an item spacing the selection moves one step, either by changing selectedIndex or,
 * in loop mode, by rotating the list under a fixed selectedIndex. On release a ScrollTask on the
 * shared Timer sends a message every 10 ms, and DatePickerHandler eases moveLen back to zero and
 * then calls notifySelected.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import ui.OnSelectListener;

import resourceIds.ColorRes;

public class DatePickerView extends View {


    private int selectedIndex;

    private Paint selectedPaint;

    private Paint normalPaint;

    private Context context;

    /**
     * The list given to setData is kept by reference; in loop mode it is rotated in place, so it
     * must support remove and add.
     */
    private List items;

    private int viewWidth;

    private int viewHeight;

    /**
     * Whether to loop the items.
     */
    private boolean isLoop = true;

    private float maxTextSize = 80;

    private float minTextSize = 40;

    private float maxAlpha = 255;

    private float minAlpha = 120;

    /**
     * The distance that you move.
     */
    private float moveLen = 0;

    /**
     * Stays false until the first measurement, so onDraw draws nothing before the text sizes have
     * been derived from the height.
     */
    private boolean canDraw = false;

    private boolean canTouch = true;

    private float touchY;

    private ScrollTask scrollTask;

    private Timer timer;

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the view;
     * timer ticks reach that thread through it.
     */
    private Handler handler = new DatePickerHandler(this);

    private OnSelectListener onSelectListener;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    float getMoveLen() {
        return moveLen;
    }

    void setMoveLen(float moveLen) {
        this.moveLen = moveLen;
    }

    ScrollTask getScrollTask() {
        return scrollTask;
    }

    void setScrollTask(ScrollTask scrollTask) {
        this.scrollTask = scrollTask;
    }

    private void initPaint() {
        timer = new Timer();

        items = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(ContextCompat.getColor(context, ColorRes.selectedText));

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(ContextCompat.getColor(context, ColorRes.normalText));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With touch disabled this returns false without dispatching, so onTouchEvent never runs
        // and the gesture is not consumed.
        return canTouch && super.dispatchTouchEvent(event);
    }

    public void setTouchEnabled(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canDraw) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the height: a 280 pixel view gets 40 for the centre item and about
        // 18.2 at the smallest.
        maxTextSize = viewHeight / 7.0f;
        minTextSize = maxTextSize / 2.2f;
        canDraw = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the vertical movement since the previous event, so downward drags make
                // moveLen positive.
                moveLen += (event.getY() - touchY);
                // Items sit minTextSize * 2.8 apart and a step happens at half of that: with
                // minTextSize 20 the spacing is 56, so a drag of 30 steps back one item and leaves
                // moveLen at -26, keeping the text where the finger put it.
                if (moveLen > minTextSize * 2.8f / 2) {// Move to previous item.
                    // In loop mode selectedIndex stays fixed and rotateBackward brings the
                    // previous item into it; without looping the index itself moves and stops at
                    // 0.
                    if (isLoop || (!isLoop && selectedIndex != 0)) {
                        if (!isLoop) {
                            selectedIndex--;
                        }
                        rotateBackward();
                        moveLen -= minTextSize * 2.8f;
                    } else {
                        // At the first item without looping, the touch point is updated but
                        // moveLen keeps the extra drag, which the auto scroll returns to zero
                        // after release.
                        touchY = event.getY();
                        invalidate();
                        break;
                    }
                } else if (moveLen < -2.8f * minTextSize / 2) {// Move to next item.
                    // Mirror of the branch above: rotateForward brings the next item into
                    // selectedIndex, and without looping the index stops at the last item.
                    if (isLoop || selectedIndex != items.size() - 1) {
                        if (!isLoop) {
                            selectedIndex++;
                        }
                        rotateForward();
                        moveLen += minTextSize * 2.8f;
                    } else {
                        touchY = event.getY();
                        invalidate();
                        break;
                    }

                }
                touchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
        }
        // Always true, so this view keeps receiving the move and up events of the gesture.
        return true;
    }

    public void setData(final List items) {
        this.items = items;
        // Starts at one quarter of the list, for example index 3 of 12; no rotation happens here,
        // even in loop mode.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setSelectedIndex(final int index) {
        selectedIndex = index;
        if (isLoop) {
            // In loop mode the list is rotated until the chosen item sits at the middle index:
            // with 12 items and index 9 the offset is -3, so three forward rotations move the item
            // to index 6 while selectedIndex counts down to 6.
            int offset = items.size() / 2 - selectedIndex;
            if (offset < 0) {
                for (int i = 0; i < -offset; i++, selectedIndex--) {
                    rotateForward();
                }
            } else if (offset > 0) {
                for (int i = 0; i < offset; i++, selectedIndex++) {
                    rotateBackward();
                }
            }
        }
        invalidate();
    }

    /**
     * Compares each item as a String and selects the first equal one; if none matches, nothing
     * changes.
     */
    public void selectItem(final String text) {
        for (int i = 0; i < items.size(); i++) {
            if (((String) items.get(i)).equals(text)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    public void setSelectedColor(int color) {
        // Takes a color resource id, not a color value, since it is resolved through
        // ContextCompat.
        selectedPaint.setColor(ContextCompat.getColor(context, color));
    }

    private void doTouchDown(final MotionEvent event) {
        // A press cancels any settling scroll, so the finger takes over from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        touchY = event.getY();
    }

    private void startAutoScroll() {
        // A release with almost no offset just zeroes moveLen, so no task runs and no selection is
        // reported.
        if (Math.abs(moveLen) < 0.0001) {
            moveLen = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(this, handler);
        // Starts at once and repeats every 10 ms; with the handler's 10 pixel steps an offset of
        // 25 settles in three ticks.
        timer.schedule(scrollTask, 0, 10);
    }

    private void drawItems(final Canvas canvas) {
        // The scale of item distance the select point.
        float scale = calcScale(viewHeight / 4.0f, moveLen);

        // The scale is 1 at the centre and 0 at a quarter of the height away, and size and alpha
        // are interpolated with it; in a 280 pixel view an offset of 35 gives scale 0.75 and alpha
        // 221.
        selectedPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        selectedPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveLen);
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom puts the text's vertical centre on
        // y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // The size check skips drawing when selectedIndex lies past the end of the list.
        if (items != null && items.size() > 0 && items.size() > selectedIndex) {
            canvas.drawText((String) items.get(selectedIndex), x, baseline, selectedPaint);

            // Draw the backward items
            for (int offset = 1; selectedIndex - offset >= 0; offset++) {
                drawOtherItem(canvas, offset, -1);
            }

            for (int offset = 1; selectedIndex + offset < items.size(); offset++) {
                drawOtherItem(canvas, offset, +1);
            }
        }
    }

    /**
     * Draws the item offset positions away from selectedIndex. The factor 2.8f makes the items separate.
     *
     * @param factor +1 if draw forward.
     *               -1 if draw backward.
     */
    private void drawOtherItem(final Canvas canvas, final int offset, int factor) {
        // Adding factor * moveLen here and multiplying by factor again for y shifts every item by
        // moveLen, in the same direction as the centre item.
        float distance = minTextSize * 2.8f * offset + factor * moveLen;
        float scale = calcScale(viewHeight / 4.0f, distance);

        normalPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        normalPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float y = (float) (viewHeight / 2.0 + factor * distance);
        Paint.FontMetricsInt fmi = normalPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText((String) items.get(selectedIndex + factor * offset), (float) (viewWidth / 2.0),
                baseline, normalPaint);
    }

    /**
     * Rotate item forward. This means put the first item to the end.
     */
    private void rotateForward() {
        if (isLoop) {
            // Needs a non-empty list; moving the first element to the end shifts each other
            // element down one index.
            String firstItem = (String) items.get(0);
            items.remove(0);
            items.add(firstItem);
        }
    }

    /**
     * Rotate item backward. This means put the end item to top.
     */
    private void rotateBackward() {
        if (isLoop) {
            String lastItem = (String) items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, lastItem);
        }
    }

    private float calcScale(float limitDistance, float lenToTarget) {

        float scale = (float) (1 - Math.pow(lenToTarget / limitDistance, 2));
        // Distances beyond the limit give negative values that clamp to 0, so far items keep the
        // minimum size and alpha.
        return (scale < 0) ? 0 : scale;
    }

    void notifySelected() {
        if (onSelectListener != null) {
            // Reports the item now at selectedIndex, after any rotations.
            onSelectListener.onSelected((String) items.get(selectedIndex));
        }
    }

}
