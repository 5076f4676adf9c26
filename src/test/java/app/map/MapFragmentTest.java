/*
 * Robolectric tests of the map tab, with MapsTestSupport logging in before and out after each test
 * and sending server queries. Each test hosts a fresh MapFragment in a plain FragmentActivity. It
 * waits until the BaiduMap exists and holds at least one marker, so every test starts with the
 * device's position drawn. MapProbe reads markers and the info window back from the map. Some
 * tests feed reply text straight into a task's onPostExecute.
 */
package app.map;

import static app.map.MapsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import resourceIds.IdRes;

/** The map tab of the older UI, on the Baidu path (no Play services here), for device 1 of demotest. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private FragmentActivity activity;
    private MapFragment fragment;
    private BaiduMap map;

    @Before
    public void openTab() throws Exception {
        MapsTestSupport.login();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // getBaiduMap is checked for null first because the map can still be missing in early
        // rounds.
        waitFor(() -> MapFragment.getBaiduMap(fragment) != null && !MapProbe.markers(MapFragment.getBaiduMap(fragment)).isEmpty());
        map = MapFragment.getBaiduMap(fragment);
    }

    @After
    public void close() {
        MapsTestSupport.logout();
    }

    @Test
    public void showsTheDeviceMarkerAndCentresOnIt() {
        Marker marker = MapProbe.markers(map).get(0);
        assertEquals("ABC12345", marker.getTitle());
        assertEquals(22.5510, marker.getPosition().latitude, 1e-9);
        assertEquals(114.0760, marker.getPosition().longitude, 1e-9);
        // The camera target must match the marker within 1e-6 degrees, looser than the 1e-9 used
        // for the marker itself.
        assertEquals(marker.getPosition().latitude, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(marker.getPosition().longitude, map.getMapStatus().target.longitude, 1e-6);
    }

    @Test
    public void tappingTheMarkerShowsItsInfoWindow() {
        View mapView = fragment.rootView.findViewById(IdRes.baiduMapView);
        // The map is centred on the marker, so a tap at the view's centre lands on it.
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN at time 0 and UP at 10 ms at the same point make a tap rather than a drag.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        View window = MapProbe.infoWindow(map);
        assertEquals("[ ABC12345 ]       85%", ((TextView) window.findViewById(IdRes.bubbleTitle)).getText().toString());
        assertEquals("Speed: 0   Direction: 60   Signal: 31", ((TextView) window.findViewById(IdRes.bubbleDetail)).getText().toString());
    }

    @Test
    public void processingTheFirstAlarmMarksItOnTheServer() throws Exception {
        View alarmButton = fragment.rootView.findViewById(IdRes.map_remove);
        // The alarm button shows once alarms have loaded, so the test waits for it before
        // clicking.
        waitFor(() -> alarmButton.getVisibility() == View.VISIBLE);
        alarmButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alarm type: Over speed", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> alarmButton.getVisibility() == View.GONE);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        // The server confirms the processing, since the nt_alarms_get query now reports total 0.
        assertTrue(MapsTestSupport.post("nt_alarms_get", "1$0").contains("\"total\":0"));
    }

    @Test
    public void locateSendsThePhonePositionAndShowsIt() throws Exception {
        View locate = fragment.rootView.findViewById(IdRes.map_point);
        locate.performClick();
        // Waits until the button is enabled again before a location is simulated.
        waitFor(locate::isEnabled);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        // The location goes through the shadow LocationManager as a GPS update.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        // The phone's own marker is told apart by its title "person".
        waitFor(() -> MapProbe.markers(map).stream().anyMatch(m -> m.getTitle().equals("person")));
        Marker person = MapProbe.markers(map).stream().filter(m -> m.getTitle().equals("person")).findFirst().get();
        assertEquals(22.54, person.getPosition().latitude, 1e-9);
        assertEquals(114.05, person.getPosition().longitude, 1e-9);
        assertEquals(22.54, map.getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void repliesWithoutErrMsgOrWithAnEmptyCoordinateLeaveTheMapStanding() {
        // A reply without errMsg is reported by a toast that names errMsg.
        new AlarmProcessTask(fragment).onPostExecute("{\"result\":1}");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("errMsg"));
        // a position and an alarm without a real longitude
        new TrackDataLoadTask(fragment).onPostExecute(MapsTestSupport.post("nt_tracking_get", "1$0^G01$G01$demotest").replace("\"real_lng\":\"114.0650\"", "\"real_lng\":\"\""));
        assertEquals(0, MapFragment.getTrackPoints(fragment).size());
        new AlarmsLoadTask(fragment).onPostExecute(MapsTestSupport.post("nt_alarms_get", "1$0").replace("\"real_lng\":\"114.0560\"", "\"real_lng\":\"\""));
        assertEquals(View.GONE, fragment.rootView.findViewById(IdRes.map_remove).getVisibility());
    }

    @Test
    public void locateAnswersAtOnceAndStaysUsableWithLocationOff() throws Exception {
        View locate = fragment.rootView.findViewById(IdRes.map_point);
        long start = System.nanoTime();
        locate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no fix yet: the screen does not stop for the wait
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
        waitFor(locate::isEnabled);
        // the phone's location turned off
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(provider, false);
        }
        MapFragment.initLocation(fragment);
        locate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locate.isEnabled());
    }
}
