/*
 * Checks that a started LocationClient turns a GPS fix simulated on the system LocationManager
 * into exactly one BDLocation for its listener, keeping latitude, longitude and accuracy.
 */
package com.baidu.location.gnss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GnssFixTest {

    @Test
    public void gpsFixReachesRegisteredListenerAsBDLocation() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        List<BDLocation> received = new ArrayList<BDLocation>();
        LocationClient client = new LocationClient(app);
        // received::add records every callback, so the size check also catches a fix delivered
        // twice.
        client.registerLocationListener(received::add);
        client.start();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        // Delivery goes through the main looper, so the idle is needed before anything reaches the
        // list.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(31.2304, received.get(0).getLatitude(), 1e-9);
        assertEquals(121.4737, received.get(0).getLongitude(), 1e-9);
        // Accuracy of 12 must arrive unchanged as the radius; the zero tolerance allows no
        // rounding.
        assertEquals(12f, received.get(0).getRadius(), 0f);
        client.stop();
    }
}
