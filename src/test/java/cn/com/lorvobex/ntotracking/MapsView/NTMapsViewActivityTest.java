/*
 * Exercises the live map screen. Setup logs in, builds the activity and polls until the Baidu map
 * exists and holds a marker, so every test starts with the device drawn. Tests read marker and
 * camera state through MapProbe and static getters. They install map apps into the shadow package
 * manager to check the navigation chooser, and feed malformed replies straight into the screen's
 * task handlers. Location fixes are pushed through the shadow LocationManager, and the private
 * initLocationManager is run by reflection to rebuild the location setup after the providers are
 * disabled.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import static app.map.MapsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.Marker;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.map.MapsTestSupport;
import resourceIds.IdRes;

/** The live map screen of the older UI, on the Baidu path, for device 1 of demotest. */
@RunWith(RobolectricTestRunner.class)
public class NTMapsViewActivityTest {
    private NTMapsViewActivity activity;

    @Before
    public void open() throws Exception {
        MapsTestSupport.login();
        activity = Robolectric.buildActivity(NTMapsViewActivity.class).setup().get();
        // The null check short-circuits, so MapProbe never reads a map that does not exist yet.
        waitFor(() -> NTMapsViewActivity.getBaiduMap(activity) != null && !MapProbe.markers(NTMapsViewActivity.getBaiduMap(activity)).isEmpty());
    }

    @After
    public void close() {
        MapsTestSupport.logout();
    }

    @Test
    public void showsTheDeviceMarkerAndCentresOnIt() {
        Marker marker = MapProbe.markers(NTMapsViewActivity.getBaiduMap(activity)).get(0);
        assertEquals("ABC12345", marker.getTitle());
        assertEquals(22.5510, marker.getPosition().latitude, 1e-9);
        assertEquals(114.0760, marker.getPosition().longitude, 1e-9);
        // The camera target is checked with a looser 1e-6 tolerance than the marker.
        assertEquals(22.5510, NTMapsViewActivity.getBaiduMap(activity).getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void navigationOffersTheInstalledMapAppsAndStartsTheChosenOne() {
        // Installs both map apps so the chooser has two rows to offer.
        for (String app : new String[]{"com.baidu.BaiduMap", "com.google.android.apps.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        activity.findViewById(IdRes.traffic_button).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Google Maps comes first and Baidu second, whatever order the packages were installed in.
        assertArrayEquals(new CharSequence[]{"Google Maps", "Baidu Maps"}, shadowOf(chooser).getItems());
        // Item 1 picks the Baidu row, the positive button confirms, and idling lets the start run.
        shadowOf(chooser).clickOnItem(1);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", started.getPackage());
        // The destination in the URI uses the same coordinates as the device marker.
        assertEquals("bdapp://map/direction?destination=latlng:22.551,114.076|name:Destination&mode=driving&region=beijing&src=navigation", started.getDataString());
        // Without a tap the first row, shown checked, is the choice.
        activity.findViewById(IdRes.traffic_button).performClick();
        // The dialog is confirmed without tapping a row, and the Google intent that follows shows
        // row 0 is the default.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("google.navigation:q=22.551,114.076, + Destination", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void repliesWithoutErrMsgOrWithARowThatIsNotANumberLeaveTheMapWorking() {
        // Neither reply has errMsg, and the second is not JSON; the test only needs these calls
        // not to throw.
        new AlarmProcessTask(activity).handleResult("{\"Total\":1}");
        new LoadJWUpdateDataTask(activity).handleResponse("{Total 1}");
        String good = "{\"device_id\":\"1\",\"license_plate\":\"ABC12345\",\"location_time\":\"2026-12-14 08:30:00\",\"time_zone\":\"+08:00\","
                + "\"last_online_time\":\"\",\"real_lng\":\"114.065\",\"real_lat\":\"22.548\",\"def_lng\":\"114.076\",\"def_lat\":\"22.551\","
                + "\"speed\":\"0\",\"direction\":\"60\",\"is_online\":\"1\",\"status\":\"00C00080\",\"sr_minutes\":\"0\"}";
        // Only def_lat is blanked, and that row is dropped: of the two rows, one track point is
        // kept.
        String noPosition = good.replace("\"def_lat\":\"22.551\"", "\"def_lat\":\"\"");
        new LoadTrackDataTask(activity).handleTrackDataResult("{\"errMsg\":\"\",\"total\":2,\"rows\":[" + good + "," + noPosition + "]}");
        assertEquals(1, NTMapsViewActivity.getTrackPoints(activity).size());
        // An alarm whose coordinates are all empty strings leaves the alarm list empty.
        String alarm = "{\"device_id\":\"1\",\"license_plate\":\"ABC12345\",\"alarm_time\":\"2026-12-14 08:12:00\",\"alarm_type\":\"3\",\"alarm_desc\":\"\","
                + "\"real_lng\":\"\",\"real_lat\":\"\",\"def_lng\":\"\",\"def_lat\":\"\",\"speed\":\"50\",\"direction\":\"0\"}";
        new AlarmsLoadTask(activity).handleAlarmsResult("{\"errMsg\":\"\",\"total\":1,\"rows\":[" + alarm + "]}");
        assertEquals(0, NTMapsViewActivity.getAlarmList(activity).size());
        // The device marker is still on the map after the bad replies.
        assertEquals("ABC12345", MapProbe.markers(NTMapsViewActivity.getBaiduMap(activity)).get(0).getTitle());
    }

    @Test
    public void locateWaitsForAFixWithoutHoldingTheScreen() throws Exception {
        View locate = NTMapsViewActivity.getLocateButton(activity);
        // Disabled right after the tap, the button shows a fix is awaited while the main looper
        // keeps running.
        locate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // still waiting for a fix, while the screen goes on
        assertFalse(locate.isEnabled());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The fix is built for the provider the activity reports, and both of its timestamps are
        // set to now.
        Location fix = new Location(NTMapsViewActivity.getProvider(activity));
        fix.setLatitude(22.5600);
        fix.setLongitude(114.0800);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        // One second of looper time lets the delivered fix be handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(locate.isEnabled());
        assertEquals(fix, NTMapsViewActivity.getCurrentLocation(activity));
        // the phone's location turned off
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        // initLocationManager is private, so reflection is needed to rerun it against the disabled
        // providers.
        java.lang.reflect.Method init = NTMapsViewActivity.class.getDeclaredMethod("initLocationManager");
        init.setAccessible(true);
        init.invoke(activity);
        locate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no provider, the tap does not leave the button disabled.
        assertTrue(locate.isEnabled());
    }
}
