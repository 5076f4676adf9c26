/*
 * Drives the newer UI's tracking, location, history and alarm screens under Robolectric against a
 * TrackingServer that is started afresh for every test, with the AppShare session filled in as for
 * a logged-in user. Each test fills AppShare's device tabs, either through the real main screen
 * (openMain) or directly (loadDevices). It then builds screens for one device id through open and
 * waits until the server's replies reach the views. Robolectric's main looper runs posted work
 * only when a test idles it, so every wait both sleeps real time for request threads and idles the
 * looper. Every screen built is kept so that stopServer can tear it down before the server stops.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.mapview.MapFragment;
import event.EventInfo;
import app.model.HttpPostClient;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import cn.com.lorvobex.ntotrackingv2.activity.ngMainActivity;
import json.JsonParser;
import resourceIds.IdRes;
import response.DeviceResponse;
import server.ServerTables;
import server.TrackingServer;

/** The newer UI's tracking screens against the server stand-in, after a login as demotest. */
@RunWith(RobolectricTestRunner.class)
public class NgTrackingScreensTest {

    @Before
    public void login() throws Exception {
        // The value TrackingServer.start returns goes into the nt.server property before any
        // activity exists, so requests made during setup already reach this test's server.
        System.setProperty("nt.server", TrackingServer.start(0));
        // Every screen reads its session from this AppShare instance, and login overwrites the
        // same fields before each test, so no test depends on what an earlier one left there.
        AppShare share = AppShare.getInstance();
        share.setUserId("demotest");
        share.setUserToken("3");
        share.setCity("G01");
        share.setSelectedIndex(1);
    }

    /**
     * Stays null in tests that never call openMain, which is why stopServer checks it.
     */
    private ActivityController<ngMainActivity> main;
    /**
     * Every activity built through open, kept so each one is destroyed after its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void stopServer() throws InterruptedException {
        // Replies still on their way are handled before the next test.
        Thread.sleep(300);
        // The order matters: queued callbacks run first, then activities are destroyed, and only
        // then does the server stop, so no screen is torn down with its own reply handling still
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) {
            main.destroy();
        }
        screens.forEach(ActivityController::destroy);
        TrackingServer.stop();
    }

    /**
     * Checks done, then idles and sleeps 50 ms, at most 100 times, which is about five seconds. On
     * timeout it returns quietly, so the caller's following assertion reports the failure with the
     * real value. The final idle runs whatever was posted during the last sleep.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen loads the devices (and polls their positions) as after a login. */
    private void openMain() throws InterruptedException {
        main = Robolectric.buildActivity(ngMainActivity.class).setup();
        // The main screen counts as loaded once AppShare holds at least one tab, which only its
        // device reply sets.
        waitFor(() -> AppShare.getInstance().getTabs().size() > 0);
    }

    /** The user's devices, as the main screen loads them. */
    private static void loadDevices() {
        // Sends the same request as the main screen; postRequest hands back the reply text itself,
        // so this runs on the test thread without any looper idling.
        String reply = HttpPostClient.postRequest("nt_device_get", "nt_device_get", "$0^$G01$demotest");
        ArrayList tabs = new ArrayList();
        // Each row is turned into the form AppShare's tabs hold, so screens that look up a device
        // id find it just as after the main screen's own load.
        for (DeviceResponse.Device row : new JsonParser().fromJson(reply, DeviceResponse.class).rows) {
            tabs.add(row.toItemConfig());
        }
        AppShare.getInstance().setTabs(tabs);
    }

    private static void assertCentre(MapFragment map, double latitude, double longitude) {
        // MapFragment's root view is the MapView, so the centre read here is the map's current
        // status target. The tolerance of 1e-9 demands exactly the stored coordinate, not a nearby
        // one.
        LatLng centre = ((MapView) map.getView()).getMap().getMapStatus().target;
        assertEquals(latitude, centre.latitude, 1e-9);
        assertEquals(longitude, centre.longitude, 1e-9);
    }

    private <T extends Activity> T open(Class<T> screen, String deviceId) {
        // Screens take their device from the device_id extra; the alarm tests pass null and still
        // get an intent without it.
        Intent intent = new Intent().putExtra("device_id", deviceId);
        // setup runs create, start and resume, so the screen has already made its first requests
        // when open returns.
        screens.add(Robolectric.buildActivity(screen, intent).setup());
        // The unchecked cast holds because the controller was just built for screen.
        return (T) screens.get(screens.size() - 1).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a day in the screen's date picker: the picker opens on it and OK is pressed. */
    private static void pick(picker.DateTimePickerDialog datePicker, String day) {
        // Because the picker opens already on the day, pressing OK on the latest dialog confirms
        // that day without touching its wheels; that dialog must be this picker's.
        datePicker.show(day);
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_ok).performClick();
    }

    @Test
    public void trackingShowsThePositionAndFollowsTheServer() throws Exception {
        // Unlike the other tests, this one goes through the real main screen, so the device list
        // comes from its own loading.
        openMain();
        ngTrackingActivity tracking = open(ngTrackingActivity.class, "1");
        // The title and list panel come from setup alone; one idle runs whatever setup posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("【 ABC12345 】", text(tracking, R.id.titleCenter));
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.rlListPanel).getVisibility());
        // The speed line fills in with the first position reply, so waiting on it means the three
        // lines asserted below all come from that reply.
        waitFor(() -> text(tracking, R.id.vSpeed).contains("60"));
        assertEquals("Located at : 2026-12-14 08:30:00(+08:00)", text(tracking, R.id.vLatlng));
        assertEquals("Speed : 0km/h    Direction : 60", text(tracking, R.id.vSpeed));
        assertEquals("Status : Acc off,GPS not fixed,Port 1 off", text(tracking, R.id.vAccStatus));

        // The timezone is changed on the server directly, not through the screen, so the following
        // assertion shows that a later reply alone updates the offset in the location line.
        HttpPostClient.postRequest("nt_device_timezone", "nt_device_timezone", "860000000000001$+09:00");
        // idleFor moves the looper clock ten seconds ahead, firing delayed poll callbacks that a
        // plain idle would leave pending; waitFor then covers the network round trip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> text(tracking, R.id.vLatlng).contains("+09:00"));
        assertEquals("Located at : 2026-12-14 08:30:00(+09:00)", text(tracking, R.id.vLatlng));

        // a new position on the server: the next poll's reply adds it to the track
        List<Map<String, String>> positions = ServerTables.rows("positions");
        // A copy of row 3 keeps every other column of an existing position, so only time and
        // latitude differ. Adding it to the live table makes the server return it without any call
        // from the test.
        Map<String, String> next = new LinkedHashMap<>(positions.get(3));
        next.put("location_time", "2026-12-14 08:40:00");
        next.put("def_lat", "22.5530");
        positions.add(next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> text(tracking, R.id.vLatlng).contains("08:40:00"));
        MapFragment map = (MapFragment) tracking.getSupportFragmentManager().findFragmentById(R.id.content);
        // Two points, the earlier position and the added one, drawn as a single polyline.
        assertEquals(2, MapProbe.polylinePoints(((MapView) map.getView()).getMap()));
    }

    @Test
    public void locationShowsTheDeviceOnTheMap() throws Exception {
        // Without the main screen, loadDevices puts the devices where the location screen looks up
        // device 2.
        loadDevices();
        ngLocationActivity location = open(ngLocationActivity.class, "2");
        // There is no waitFor here: once the work posted during setup has run, the map must
        // already be centred on device 2.
        shadowOf(Looper.getMainLooper()).idle();
        MapFragment map = (MapFragment) location.getSupportFragmentManager().findFragmentById(R.id.content);
        assertCentre(map, 22.5630, 114.1110);
    }

    @Test
    public void historyDrawsTheDayAndPlaysItBack() throws Exception {
        loadDevices();
        ngHistoryActivity history = open(ngHistoryActivity.class, "1");
        // Confirming the day in the picker is what starts the history request.
        pick(ngHistoryActivity.getDatePicker(history), "2026-12-14");
        // Moves the looper clock forward so anything the screen scheduled with a delay after the
        // pick runs before the network wait begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // tvCount stays empty until a track has been drawn, then shows the first point's time and
        // speed.
        waitFor(() -> text(history, R.id.tvCount).length() > 0);
        MapFragment map = ngHistoryActivity.getTrackFragment(history);
        assertEquals("Playback 2026-12-14 08:00:00 (0KM/H)", text(history, R.id.tvCount));
        assertCentre(map, 22.5430, 114.0620);

        // Next and Prev each move one point synchronously, so no waiting is needed between a click
        // and its assertion.
        history.findViewById(R.id.mapContentControlNext).performClick();
        assertEquals("Playback 2026-12-14 08:10:00 (32KM/H)", text(history, R.id.tvCount));
        assertCentre(map, 22.5450, 114.0660);
        history.findViewById(R.id.mapContentControlPrev).performClick();
        assertEquals("Playback 2026-12-14 08:00:00 (0KM/H)", text(history, R.id.tvCount));

        // Middle starts playback, which moves along on its own, so the test waits for a later
        // point instead of asserting a fixed one.
        history.findViewById(R.id.mapContentControlMiddle).performClick();
        waitFor(() -> text(history, R.id.tvCount).contains("08:20:00"));
        assertCentre(map, 22.5480, 114.0710);
        // The second click pauses. A step may run between the wait and this click, so either the
        // expected point or the one after it is accepted.
        history.findViewById(R.id.mapContentControlMiddle).performClick();
        String paused = text(history, R.id.tvCount);
        assertTrue(paused, paused.contains("08:20:00") || paused.contains("08:30:00"));
        // Had playback kept running, 700 ms of real time plus an idle would have changed the text.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, text(history, R.id.tvCount));

        // A day without positions: the toast and the hidden loading panel show the empty reply was
        // handled, and the previous day's overlays must be cleared, not left on the map.
        pick(ngHistoryActivity.getDatePicker(history), "2026-12-01");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> "No track on this day".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No track on this day", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, history.findViewById(R.id.loadingPanel).getVisibility());
        // the previous day's track and marker are gone
        assertEquals(0, MapProbe.polylinePoints(((MapView) map.getView()).getMap()));
        assertEquals(0, MapProbe.markers(((MapView) map.getView()).getMap()).size());
    }

    @Test
    public void historyAsksAgainOnlyAfterItsOwnFailure() throws Exception {
        loadDevices();
        ngHistoryActivity history = open(ngHistoryActivity.class, "1");
        // Two events carrying other requests' names, a failure and a success, must leave history's
        // own retry untouched.
        EventBus.getDefault().post(new EventInfo(-1, "error", "request_ng_alarm_get"));
        EventBus.getDefault().post(new EventInfo(200, "", "request_ng_tracking_get"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time neither foreign event has produced another request.
        assertEquals(0, ngHistoryActivity.getPollCount(history));
        // Only a failure tagged with history's own request name raises the count.
        EventBus.getDefault().post(new EventInfo(-1, "error", "request_ng_history_get"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ngHistoryActivity.getPollCount(history));
        // Waiting for the retry's reply lets its toast appear here instead of during teardown.
        waitFor(() -> "No track on this day".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int alarmsOnServer(String day) throws Exception {
        // The count comes from the server over the whole day, first to last second, so the test
        // holds whatever alarms today happens to have.
        String reply = HttpPostClient.postRequest("nt_alarms_get2", "nt_alarms_get2",
                "1$" + day + " 00:00:01$" + day + " 23:59:59$0^G01$G01$demotest");
        return new JSONObject(reply).getInt("total");
    }

    /** The alarm list once it shows count alarms, the first of the given day. */
    private static RecyclerView alarmList(ngAlarmListActivity activity, String day, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.list_view);
        // Ends when the adapter holds count items and, if there are any, row 0's time begins with
        // day. The day check rejects an equally long list still showing the previous date. After
        // 100 tries of 20 ms looper time and 30 ms sleep it returns anyway, and the caller's
        // assertions fail.
        for (int i = 0; i < 100 && !(list.getAdapter().getItemCount() == count && (count == 0 || row(list, R.id.alarmTime).startsWith(day))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        return list;
    }

    private static String row(RecyclerView list, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Holder is null while row 0 is not laid out; the empty string then fails startsWith and
        // keeps alarmList waiting.
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmListShowsTodayAndAPickedDay() throws Exception {
        loadDevices();
        ngAlarmListActivity alarms = open(ngAlarmListActivity.class, null);
        // The title uses the local date, so the test builds it the same way, with "\r\n" between
        // the label and the date.
        String today = LocalDate.now().toString();
        assertEquals("Alarms\r\n" + today, text(alarms, R.id.titleCenter));
        // Today's alarms change with the run day, so the expected count is asked from the server.
        int todays = alarmsOnServer(today);
        Thread.sleep(300);
        RecyclerView list = alarmList(alarms, today, todays);
        assertEquals(todays, list.getAdapter().getItemCount());
        // The empty view is visible exactly when there are no alarms.
        assertEquals(todays == 0, alarms.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        pick(ngAlarmListActivity.getDatePicker(alarms), "2026-12-13");
        alarmList(alarms, "2026-12-13", 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Alarms\r\n2026-12-13", text(alarms, R.id.titleCenter));
        // The picked day has a single alarm, so row 0 is that alarm.
        assertEquals("Vibration", row(list, R.id.alarmDesc));
        assertEquals("Handled", row(list, R.id.alarmState));
        assertEquals(View.GONE, alarms.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tappingAnAlarmOpensItsDetail() throws Exception {
        loadDevices();
        ngAlarmListActivity alarms = open(ngAlarmListActivity.class, null);
        // Lets today's load finish, so a late reply for it cannot replace the picked day's list.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        pick(ngAlarmListActivity.getDatePicker(alarms), "2026-12-14");
        // Robolectric records the intent the row click starts instead of launching the activity.
        alarmList(alarms, "2026-12-14", 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(alarms).getNextStartedActivity();
        assertEquals(ngAlarmDetailActivity.class.getName(), next.getComponent().getClassName());

        // Built from the recorded intent, so the detail screen gets the same extras the list put
        // in.
        Activity detail = Robolectric.buildActivity(ngAlarmDetailActivity.class, next).setup().get();
        assertEquals("Alarm detail", text(detail, IdRes.titleText));
        assertEquals("Device : ABC12345", text(detail, IdRes.detailText1));
        assertEquals("Time : 2026-12-14 08:12:00", text(detail, IdRes.detailText2));
        assertEquals("Alarm : Over speed", text(detail, IdRes.detailText3));
        assertEquals("Position : 22.5425, 114.0560  82km/h", text(detail, IdRes.detailText4));
        assertEquals("State : Not handled", text(detail, IdRes.detailText5));
        // Back closes only the detail; the list below keeps running.
        detail.findViewById(IdRes.backLayout).performClick();
        assertTrue(detail.isFinishing());
        assertFalse(alarms.isFinishing());
    }
}
