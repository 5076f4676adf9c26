package cn.com.lorvobex.ntotracking.MapsView;

import static app.map.MapsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.Marker;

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
        assertEquals(22.5510, NTMapsViewActivity.getBaiduMap(activity).getMapStatus().target.latitude, 1e-6);
    }

    @Test
    public void navigationOffersTheInstalledMapAppsAndStartsTheChosenOne() {
        for (String app : new String[]{"com.baidu.BaiduMap", "com.google.android.apps.maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        activity.findViewById(IdRes.traffic_button).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Google Maps", "Baidu Maps"}, shadowOf(chooser).getItems());
        shadowOf(chooser).clickOnItem(1);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", started.getPackage());
        assertEquals("bdapp://map/direction?destination=latlng:22.551,114.076|name:Destination&mode=driving&region=beijing&src=navigation", started.getDataString());
        // Without a tap the first row, shown checked, is the choice.
        activity.findViewById(IdRes.traffic_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("google.navigation:q=22.551,114.076, + Destination", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
