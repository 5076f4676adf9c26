/*
 * Draws a 3x3 unlock-pattern grid, lets the user trace a path over its nodes and encodes the path
 * as comma-separated node indices. onDraw lays the grid out once through initSize, then drawAll
 * paints each node by its state and joins the selected nodes with rotated line images.
 * onTouchEvent collects nodes in touch order. On release it drops a single node, marks a short
 * path as an error and schedules a reset, or disables input and hands the encoded path to the
 * InputCallback. Input stays disabled until resetNodes runs, for example through resetPattern.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.settings.Coordinate;
import app.settings.InputCallback;
import patternUtil.BitmapUtil;
import patternUtil.HitTestUtil;
import patternUtil.MathUtil;
import resourceIds.DrawableRes;

public class LocusPassWordView extends View {
    /**
     * initSize decodes these and, when the node image is wider than a grid cell, scales them and
     * the line images by one common factor.
     */
    private Bitmap bitmapNormal;
    private Bitmap bitmapSelected;
    private Bitmap bitmapError;
    private Bitmap lineBitmap;
    private Bitmap lineArrowBitmap;
    private Bitmap lineEndBitmap;
    private Bitmap arrowBitmap;
    private Bitmap lineStartBitmap;
    private float canvasWidth = 0;
    private float canvasHeight = 0;
    private boolean initialized = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row-major grid; each Coordinate's offsetY holds its index 0 to 8 and its offsetX holds its
     * drawing state.
     */
    private Coordinate nodes[][] = new Coordinate[3][3];
    private float nodeRadius = 0;
    /**
     * Touched nodes in order, each at most once; drawAll connects them in this order and
     * getPasswordString encodes it.
     */
    private List selectedNodes = new ArrayList();
    private boolean touching = false;
    /**
     * At its initial 0, resetPatternDelayed resets at once.
     */
    private long resetDelay = 0;
    private int minPoints = 4;
    private boolean enabled = true;
    private Matrix matrix = new Matrix();
    private InputCallback patternListener;
    private int lineAlpha = 50;
    /**
     * Set when drawAll should add a line from the last selected node to the finger at fingerX,
     * fingerY; cleared at the start of each touch event.
     */
    boolean drawingTail = false;
    float fingerX, fingerY;
    private Timer timer = new Timer();
    private TimerTask resetTask = null;


    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the path and re-enables input, which onTouchEvent cannot do while input is disabled.
     */
    static void resetPattern(LocusPassWordView view) {
        view.resetNodes();
    }

    private void addSelected(Coordinate node) {
        selectedNodes.add(node);
    }

    /**
     * Scans row by row and returns the first node whose hit circle of nodeRadius contains the
     * touch point, truncated to int; null if no node does.
     */
    private Coordinate findNode(float x, float y) {
        for (int i = 0; i < nodes.length; ++i) {
            for (int j = 0; j < nodes[i].length; ++j) {
                Coordinate n = nodes[i][j];
                if (HitTestUtil.hitTest(n.posX, n.posY, nodeRadius, (int) x, (int) y)) {
                    return n;
                }
            }
        }
        return null;
    }


    /**
     * Returns 0 for an unselected node, which the caller adds. Returns 2 when the node is already
     * selected, more than two nodes are selected and the last one is different; the caller then
     * draws a tail. Otherwise returns 1, which is ignored. With path 0,4,8, touching 4 gives 2 and
     * touching 8 gives 1.
     */
    private int checkNode(Coordinate candidate) {
        if (selectedNodes.contains(candidate)) {
            if ((selectedNodes.size() > 2)
                    && ((Coordinate) selectedNodes.get(selectedNodes.size() - 1))
                    .offsetY != candidate.offsetY) {
                return 2;
            }
            return 1;
        }
        return 0;

    }

    /**
     * Rotates the canvas about node by getAngle so the line can be drawn horizontally, then
     * rotates back. The body image is stretched to the distance minus the end image width:
     * distance 300, end width 20 and body width 10 give a scale of 28. Nodes in the error state
     * use the start and end images, and all others use the plain line and arrow images.
     */
    private void drawLine(Canvas canvas, Coordinate node, Coordinate sibling) {
        float distance = (float) MathUtil.distance(node.posX, node.posY, sibling.posX, sibling.posY);
        float angle = getAngle(node, sibling);

        canvas.rotate(angle, node.posX, node.posY);

        if (node.offsetX == Coordinate.modeSecond) {
            matrix.setScale((distance - lineEndBitmap.getWidth()) / lineStartBitmap.getWidth(), 1);
            matrix.postTranslate(node.posX, node.posY
                    - lineStartBitmap.getHeight() / 2.0f);
            canvas.drawBitmap(lineStartBitmap, matrix, paint);
            canvas.drawBitmap(lineEndBitmap, node.posX
                            + distance - lineEndBitmap.getWidth(),
                    node.posY - lineStartBitmap.getHeight() / 2.0f, paint);
        } else {
            matrix.setScale((distance - lineArrowBitmap.getWidth()) / lineBitmap.getWidth(), 1);
            matrix.postTranslate(node.posX, node.posY
                    - lineBitmap.getHeight() / 2.0f);
            canvas.drawBitmap(lineBitmap, matrix, paint);
            canvas.drawBitmap(lineArrowBitmap,
                    node.posX + distance - lineArrowBitmap.getWidth(), node.posY
                            - lineBitmap.getHeight() / 2.0f, paint);
        }
        canvas.drawBitmap(arrowBitmap, node.posX,
                node.posY - arrowBitmap.getHeight() / 2.0f, paint);
        canvas.rotate(-angle, node.posX, node.posY);
    }

    /**
     * Nodes in modeFirst get the selected image, nodes in modeSecond the error image, and any
     * other state the normal image.
     */
    private void drawAll(Canvas canvas) {
        for (int i = 0; i < nodes.length; ++i) {
            for (int j = 0; j < nodes[i].length; ++j) {
                Coordinate n = nodes[i][j];
                if (n.offsetX == Coordinate.modeFirst)
                    canvas.drawBitmap(bitmapSelected, n.posX - nodeRadius, n.posY - nodeRadius, paint);
                else if (n.offsetX == Coordinate.modeSecond)
                    canvas.drawBitmap(bitmapError, n.posX - nodeRadius, n.posY - nodeRadius, paint);
                else {
                    canvas.drawBitmap(bitmapNormal, n.posX - nodeRadius, n.posY - nodeRadius, paint);
                }
            }
        }
        // Lines are drawn at lineAlpha between consecutive selected nodes, plus the tail when
        // drawingTail is set.
        if (selectedNodes.size() > 0) {
            int originalAlpha = paint.getAlpha();
            paint.setAlpha(lineAlpha);
            Coordinate node = (Coordinate) selectedNodes.get(0);
            for (int i = 1; i < selectedNodes.size(); ++i) {
                Coordinate siblingNode = (Coordinate) selectedNodes.get(i);
                drawLine(canvas, node, siblingNode);
                node = siblingNode;
            }
            if (drawingTail) {
                drawLine(canvas, node,
                        new Coordinate((int) fingerX, (int) fingerY));
            }
            // Restoring the alpha keeps later node images from being faded.
            paint.setAlpha(originalAlpha);
            lineAlpha = paint.getAlpha();
        }
    }

    /**
     * drawAll and drawLine then paint these nodes and their outgoing lines with the error images.
     */
    private void markSelectedError() {
        Iterator iter = selectedNodes.iterator();
        while (iter.hasNext()) {
            Coordinate n = (Coordinate) iter.next();
            n.offsetX = Coordinate.modeSecond;
        }
    }

    /**
     * Fits the grid into the largest centred square. For a 1080x1920 view the square side is 1080
     * and yOffset is (1920-1080)/2 = 420. A cell rOffset is 1080/8*2 = 270, so rCoordinate is 135,
     * and 1080 % 16 = 8 is added to xOffset. That puts node [0][0] at (143, 555) and [1][1] at
     * (548, 960).
     */
    private void initSize() {
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();

        float xOffset = 0.0f;
        float yOffset = 0.0f;
        if (canvasWidth > canvasHeight) {
            xOffset = (canvasWidth - canvasHeight) / 2.0f;
            canvasWidth = canvasHeight;
        } else {
            yOffset = (canvasHeight - canvasWidth) / 2.0f;
            canvasHeight = canvasWidth;
        }

        bitmapNormal = BitmapFactory.decodeResource(this.getResources(), DrawableRes.patternNodeNormal);
        bitmapSelected = BitmapFactory.decodeResource(this.getResources(),DrawableRes.patternNodeSelected);
        bitmapError = BitmapFactory.decodeResource(this.getResources(),DrawableRes.patternNodeError);
        lineBitmap = BitmapFactory.decodeResource(this.getResources(),DrawableRes.patternLine);
        lineArrowBitmap = BitmapFactory.decodeResource(this.getResources(),DrawableRes.patternLineArrow);
        lineStartBitmap = BitmapFactory.decodeResource(this.getResources(),DrawableRes.patternLineStart);
        lineEndBitmap = BitmapFactory.decodeResource(this.getResources(),DrawableRes.patternLineEnd);
        arrowBitmap = BitmapFactory.decodeResource(this.getResources(),DrawableRes.patternArrow);

        float width = (canvasWidth > canvasHeight) ? canvasHeight : canvasWidth;

        float rOffset = width / 8.0f * 2.0f;
        float rCoordinate = rOffset / 2;

        float xPadding =  width % 16 / 2.0f;
        xOffset = xOffset + xPadding + xPadding;

        // An oversized node image is scaled down to the cell width, and rCoordinate is then taken
        // from the scaled width.
        if (bitmapNormal.getWidth() > rOffset) {
            float factor = 0.0f;
            factor = rOffset * 1.0f / bitmapNormal.getWidth();
            bitmapNormal = BitmapUtil.scale(bitmapNormal, factor);
            bitmapSelected = BitmapUtil.scale(bitmapSelected, factor);
            bitmapError = BitmapUtil.scale(bitmapError, factor);
            lineBitmap = BitmapUtil.scale(lineBitmap, factor);
            lineArrowBitmap = BitmapUtil.scale(lineArrowBitmap, factor);
            lineStartBitmap = BitmapUtil.scale(lineStartBitmap, factor);
            lineEndBitmap = BitmapUtil.scale(lineEndBitmap, factor);
            arrowBitmap = BitmapUtil.scale(arrowBitmap, factor);
            rCoordinate = bitmapNormal.getWidth() / 2;
        }

        nodes[0][0] = new Coordinate(xOffset + rCoordinate
                + 0.0f, yOffset + rCoordinate + 0.0f);
        nodes[0][1] = new Coordinate(xOffset + (width / 2.0f), yOffset
                + rCoordinate + 0.0f);
        nodes[0][2] = new Coordinate(xOffset + width - rCoordinate, yOffset
                + rCoordinate + 0.0f);
        nodes[1][0] = new Coordinate(xOffset + rCoordinate, yOffset
                + (canvasHeight / 2.0f));
        nodes[1][1] = new Coordinate(xOffset + (width / 2.0f), yOffset
                + (canvasHeight / 2.0f));
        nodes[1][2] = new Coordinate(xOffset + width - rCoordinate, yOffset
                + (canvasHeight / 2.0f));
        nodes[2][0] = new Coordinate(xOffset + rCoordinate, yOffset
                + canvasHeight - rCoordinate);
        nodes[2][1] = new Coordinate(xOffset + (width / 2.0f), yOffset
                + canvasHeight - rCoordinate);
        nodes[2][2] = new Coordinate(xOffset + width - rCoordinate, yOffset
                + canvasHeight - rCoordinate);
        int index = 0;
        for (Coordinate[] p : nodes) {
            for (Coordinate q : p) {
                q.offsetY = index++;
            }
        }
        // Integer half of the node image height, so a height of 75 gives 37.
        nodeRadius = bitmapNormal.getHeight() / 2;
        initialized = true;
    }

    /**
     * Moves each selected node to the Coordinate.sharedCount state, empties the path and
     * re-enables input, without redrawing.
     */
    private void resetNodes() {
        Iterator iter = selectedNodes.iterator();
        while (iter.hasNext()) {
            Coordinate n = (Coordinate) iter.next();
            n.offsetX = Coordinate.sharedCount;
        }
        selectedNodes.clear();
        enableInput();
    }

    private float quadrantAngle(float xLength, float yLength) {
        return (float)MathUtil.angle(xLength, yLength);


    }

    /**
     * Path 0,4,8,5 gives "0,4,8,5": each index gets a leading comma and the first comma is
     * deleted. A path shorter than minPoints gives a fixed error text.
     */
    private String getPasswordString() {
        if(selectedNodes.size() >= minPoints) {
            StringBuffer buff = new StringBuffer();
            Iterator iter = selectedNodes.iterator();
            while (iter.hasNext()) {
                Coordinate n = (Coordinate) iter.next();
                buff.append(",");
                buff.append(n.offsetY);
            }
            buff.deleteCharAt(0);
            return buff.toString();
        }else{
            return "Error lenth";
        }
    }

    public void resetPatternDelayed(){
        resetAfterDelay(resetDelay);
    }
    /**
     * Above 1 ms, cancels any pending reset, redraws with a line alpha of 130 and schedules a
     * RedrawTask on the view's timer; otherwise it resets and redraws at once.
     */
    public void resetAfterDelay(long t_millis) {
        if (t_millis > 1) {
            if (resetTask != null) { resetTask.cancel(); }
            lineAlpha = 130;
            postInvalidate();
            resetTask = new RedrawTask(this);
            timer.schedule(resetTask, t_millis);
        } else {
            resetNodes();
            postInvalidate();
        }
    }

    public void disableInput(){
        enabled = false;
    }
    public void enableInput(){
        enabled = true;
    }

    /**
     * Gives the direction from first to second in degrees, clockwise on screen where y grows
     * downward: right is 0, down 90, left 180, up 270, and equal points give 0. Diagonals start
     * from their quadrant: down-right is quadrantAngle(dy, dx), up-right is 360 minus
     * quadrantAngle(dy, dx), down-left is 90 plus quadrantAngle(dx, dy), and up-left is 270 minus
     * quadrantAngle(dx, dy).
     */
    public float getAngle(Coordinate first, Coordinate second) {

        float currentNodeX = first.posX;
        float currentNodeY = first.posY;
        float closeNodeX = second.posX;
        float closeNodeY = second.posY;
        float angle = 0.0f;

        if (closeNodeX == currentNodeX) {
            if (closeNodeY > currentNodeY) {
                angle = 90.0f;
            } else if (closeNodeY < currentNodeY) {
                angle = 270.0f;
            }
        } else if (closeNodeY == currentNodeY) {
            if (closeNodeX > currentNodeX) {
                // pointing right keeps angle 0
            } else if (closeNodeX < currentNodeX) {
                angle = 180.0f;
            }
        } else {
            if (closeNodeX > currentNodeX) {
                if (closeNodeY > currentNodeY) {
                    angle += quadrantAngle(Math.abs(closeNodeY - currentNodeY),
                            Math.abs(closeNodeX - currentNodeX));
                } else if (closeNodeY < currentNodeY) {
                    angle = quadrantAngle(Math.abs(closeNodeY - currentNodeY),
                            Math.abs(closeNodeX - currentNodeX));
                    angle = (360.0f) - angle;
                }
            } else if (closeNodeX < currentNodeX) {
                if (closeNodeY > currentNodeY) {
                    angle += quadrantAngle(Math.abs(closeNodeX - currentNodeX),
                            Math.abs(closeNodeY - currentNodeY));
                    angle += 90.0f;
                } else if (closeNodeY < currentNodeY) {
                    angle = quadrantAngle(Math.abs(closeNodeX - currentNodeX),
                            Math.abs(closeNodeY - currentNodeY));
                    angle = (270.0f) - angle;
                }
            }
        }
        return angle;
    }

    public void setOnPatternListener(InputCallback patternListener) {
        this.patternListener = patternListener;
    }

    /**
     * Layout waits for the first draw, when the view has a size.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            initSize();
        }
        drawAll(canvas);
    }

    /**
     * While input is disabled, events are not consumed; otherwise every event is consumed and ends
     * with a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) { return false;}
        drawingTail = false;
        Coordinate node = null;
        float xCoordinate = event.getX();
        float yCoordinate = event.getY();
        boolean finished = false;
        switch (event.getAction()) {
            // A new gesture cancels a pending reset and clears the old path; tracking starts only
            // if it lands on a node, which is then added below.
            case MotionEvent.ACTION_DOWN:
                if (resetTask != null) {
                    resetTask.cancel();
                    resetTask = null;
                    Log.d("task", "touch cancel()");
                }
                resetNodes();
                node = findNode(xCoordinate, yCoordinate);
                if (node != null) {
                    touching = true;
                }
                break;
            // Off every node, the tail follows the finger; over a node, checkNode decides below.
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    node = findNode(xCoordinate, yCoordinate);
                    if (node == null) {
                        drawingTail = true;
                        fingerX = xCoordinate;
                        fingerY = yCoordinate;
                    }
                }
                break;
            // The node under the finger is looked up, but because finished is set it is not added.
            case MotionEvent.ACTION_UP:
                node = findNode(xCoordinate, yCoordinate);
                touching = false;
                finished = true;
                break;
        }

        if ((!finished) && touching && (node != null)) {
            int action = checkNode(node);
            if (action == 2) {
                drawingTail = true;
                fingerX = xCoordinate;
                fingerY = yCoordinate;
            } else if (action == 0) {
                node.offsetX = Coordinate.modeFirst;
                addSelected(node);
            }
        }

        // A single node is dropped silently, and two to minPoints-1 nodes flash as an error before
        // a reset. A long enough path is delivered once with input disabled. With no listener, a
        // long path stays on screen and nothing happens.
        if (finished) {
            if (selectedNodes.size() == 1) {
                resetNodes();
            }  else if (selectedNodes.size() < minPoints && selectedNodes.size() > 0) {
                markSelectedError();
                resetPatternDelayed();
                Toast.makeText(getContext(), "Error length!", Toast.LENGTH_SHORT).show();
            } else if (patternListener != null && selectedNodes.size() >= minPoints) {
                disableInput();
                patternListener.onInput(getPasswordString());
            }
        }

        postInvalidate();
        return true;
    }

    public void setMinPoints(int minPoints) {
        this.minPoints = minPoints;
    }


}
