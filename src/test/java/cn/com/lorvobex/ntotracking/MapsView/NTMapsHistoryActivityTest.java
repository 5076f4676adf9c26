/*
 * Drives the history playback screen through its real UI under Robolectric. Setup logs in and
 * seeds the server's positions table with a minute-by-minute track, then builds the activity. Each
 * test picks a day through the date dialog, starts the search and polls until the load has reached
 * the map. Assertions read the Baidu map through MapProbe and static accessors of the activity, so
 * they check what was drawn rather than internal lists.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import static app.map.MapsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapProbe;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.map.MapsTestSupport;
import resourceIds.IdRes;
import server.ServerTables;

/** History playback of the older UI, on the Baidu path, for device 1 of demotest. */
@RunWith(RobolectricTestRunner.class)
public class NTMapsHistoryActivityTest {
    /**
     * Built anew for each test after the rows are seeded, so its searches see them.
     */
    private NTMapsHistoryActivity activity;

    @Before
    public void open() throws Exception {
        // Logging in comes first, and the logout in the After hook undoes it after each test.
        MapsTestSupport.login();
        // 31 positions on 2026-12-15 from 00:01, one a minute: a page of 30 and a page of 1.
        List<Map<String, String>> positions = ServerTables.rows("positions");
        // Each i gives minute i and coordinates offset by i thousandths. For example, i = 1 gives
        // latitude 22.501, which the first-marker assertion expects.
        for (int i = 1; i <= 31; i++) {
            Map<String, String> p = new LinkedHashMap<>();
            String lng = String.valueOf(114.0 + i / 1000.0);
            String lat = String.valueOf(22.5 + i / 1000.0);
            p.put("device_id", "1");
            // %02d pads the minute, so i = 5 gives "00:05:00"; the highest i, 31, still stays
            // within the hour.
            p.put("location_time", String.format("2026-12-15 00:%02d:00", i));
            p.put("real_lng", lng);
            p.put("real_lat", lat);
            // The def pair copies the real pair, so either pair the screen draws lands on the same
            // spot.
            p.put("def_lng", lng);
            p.put("def_lat", lat);
            p.put("speed", "30");
            p.put("direction", "45");
            positions.add(p);
        }
        // setup() takes the activity through create, start and resume before the tests touch its
        // views.
        activity = Robolectric.buildActivity(NTMapsHistoryActivity.class).setup().get();
    }

    @After
    public void close() {
        MapsTestSupport.logout();
    }

    /**
     * The picker's month is zero-based, so 11 selects December; day is the only thing that varies
     * between tests.
     */
    private void search(int day) {
        activity.findViewById(IdRes.start_date_button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the chosen date is applied before the start button sends the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(IdRes.start_button).performClick();
    }

    @Test
    public void drawsTheTrackOfARangeAndPlaysItBack() throws Exception {
        search(15);
        // The map type button becoming visible is the signal that the load has finished.
        waitFor(() -> activity.findViewById(IdRes.map_type_button).getVisibility() == View.VISIBLE);
        BaiduMap map = NTMapsHistoryActivity.getBaiduMap(activity);
        // All 31 points in the polyline show the page of 30 and the page of 1 were joined.
        assertEquals(31, MapProbe.polylinePoints(map));
        assertEquals(22.501, MapProbe.markers(map).get(0).getPosition().latitude, 1e-9);

        ProgressBar progress = activity.findViewById(IdRes.progress_bar);
        View play = activity.findViewById(IdRes.normal_map_button);
        // The test starts playback with normal_map_button and pauses it with satellite_map_button.
        play.performClick();
        waitFor(() -> progress.getProgress() >= 10);
        activity.findViewById(IdRes.satellite_map_button).performClick();
        int paused = progress.getProgress();
        // Sleeps 700 ms of real time and then idles, so any playback tick still pending would run;
        // an unchanged progress shows the pause held.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, progress.getProgress());
        assertTrue(play.isEnabled());
        // 22.502 is the second point, so the marker has moved at least to the third.
        assertTrue(MapProbe.markers(map).get(0).getPosition().latitude > 22.502);
        activity.findViewById(IdRes.traffic_map_button).performClick();
        assertTrue(play.isEnabled());
    }

    @Test
    public void aRangeWithoutPointsSaysSo() throws Exception {
        // No rows were seeded for day 10, so the search comes back empty.
        search(10);
        waitFor(() -> "No track points in this time range".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDeviceTheServerNoLongerKnowsOrAPointWithoutPositionEndsTheSearch() throws Exception {
        // Removes the device before searching; the test only waits for the progress dialog to
        // close.
        ServerTables.rows("devices").removeIf(d -> d.get("device_id").equals("1"));
        search(15);
        waitFor(() -> !NTMapsHistoryActivity.getProgressDialog(activity).isShowing());
        // Empty coordinate strings are handed straight to onPostExecute, and the point list stays
        // empty, so such a point is dropped.
        String point = "{\"location_time\":\"2026-12-15 00:01:00\",\"real_lng\":\"\",\"real_lat\":\"\",\"def_lng\":\"\",\"def_lat\":\"\",\"speed\":\"0\",\"direction\":\"0\"}";
        new LoadDeviceHistoryTask(activity).onPostExecute("{\"errMsg\":\"\",\"total\":1,\"rows\":[" + point + "]}");
        assertEquals(0, NTMapsHistoryActivity.getTrackPoints(activity).size());
    }
}
