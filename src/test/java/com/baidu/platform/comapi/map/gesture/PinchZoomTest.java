/*
 * Sends hand-built two-finger MotionEvents to a MapView laid out at 1000 by 1000 px and starting
 * at zoom 12, then reads the zoom the gesture leaves. A steady spread to twice the spacing must
 * zoom in exactly one level. A fast spread that closes back to its start must fling the zoom out
 * below 12. In neither case may the map rotate.
 */
package com.baidu.platform.comapi.map.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomTest {

    @Test
    public void spreadingTwoFingersToTwiceTheirSpacingZoomsInOneLevel() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 1000);
        view.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12).build()));

        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 450, 500));
        // ACTION_POINTER_2_DOWN is the pointer-down action for pointer index 1, sent here with
        // both fingers at their current places.
        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_POINTER_2_DOWN, 450, 500, 550, 500));
        // The first move only starts the velocity sample; the gesture's start is the second, at a
        // spacing of 150 px, and the last is at 300 px.
        for (int i = 0; i <= 4; i++) {
            // The spacing is 100 + 50·i px, giving 100, 150, 200, 250 and 300 px ten milliseconds
            // apart. 300 / 150 = 2, and one doubling is one level, so zoom goes from 12 to 13.
            view.dispatchTouchEvent(event(10 + 10 * i, MotionEvent.ACTION_MOVE, 450 - 25 * i, 500, 550 + 25 * i, 500));
        }
        // Both lifts keep the last spacing of 300 px, so releasing adds no change of its own.
        view.dispatchTouchEvent(event(60, MotionEvent.ACTION_POINTER_2_UP, 350, 500, 650, 500));
        view.dispatchTouchEvent(event(70, MotionEvent.ACTION_UP, 350, 500));

        MapStatus status = view.getMap().getMapStatus();
        assertEquals(13f, status.zoom, 0.01f);
        assertEquals(0f, status.rotate, 0f);
    }

    /**
     * xy holds x,y pairs, so count is half its length; pointer ids run 0, 1 in order. The
     * remaining arguments are meta and button state 0, precision 1, and device, edge flags, source
     * and flags 0.
     */
    private static MotionEvent event(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aFastPinchThatClosesOverMostOfItsMovesFlingsOut() {
        MapView view = new MapView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 1000, 1000);
        view.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(12).build()));

        // Two fingers on a slant line through the centre, at d * (2, 1) either side of it: they
        // spread from 30 to 50 and close back to 30, so the live zoom ends where it began. Of the
        // seven recorded steps the first is still, two spread and four close: the release flings
        // out.
        int[] d = {20, 30, 40, 50, 45, 40, 35, 30};
        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 460, 480));
        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_POINTER_2_DOWN, 460, 480, 540, 520));
        for (int i = 0; i < d.length; i++) {
            // Each finger sits at the centre ± (2d, d), so the spacing is 2·d·√5 and ratios of d
            // are ratios of spacing. The first move at d = 20 gives (460, 480) and (540, 520), the
            // same as the pointer-down, so it does not move.
            view.dispatchTouchEvent(event(10 + 10 * i, MotionEvent.ACTION_MOVE, 500 - 2 * d[i], 500 - d[i], 500 + 2 * d[i], 500 + d[i]));
        }
        // The release is at d = 30, the last move's place, so lifting adds no spacing change.
        view.dispatchTouchEvent(event(90, MotionEvent.ACTION_POINTER_2_UP, 440, 470, 560, 530));
        view.dispatchTouchEvent(event(100, MotionEvent.ACTION_UP, 440, 470));

        MapStatus status = view.getMap().getMapStatus();
        // Only the direction is checked, since the fling's size depends on the measured speed.
        assertTrue(String.valueOf(status.zoom), status.zoom < 12f);
        assertEquals(0f, status.rotate, 0f);
    }
}
