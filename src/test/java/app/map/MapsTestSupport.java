/*
 * Sets up the shared state the map tests run against: login starts TrackingServer, puts the string
 * it returns into the nt.server property, and fills AppShare with a signed-in session that owns
 * one enabled device. logout stops the server and removes that property. waitFor moves the main
 * looper and real time forward together until a condition holds, and post sends a raw request
 * through HttpPostClient. Call login before building any screen and logout afterwards, so that
 * each test starts against a fresh server.
 */
package app.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.model.HttpPostClient;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import org.robolectric.RuntimeEnvironment;
import server.TrackingServer;

/** Shared by the map tests: the server stand-in, a logged-in session, and waiting for the app. */
public final class MapsTestSupport {

    /** Starts the server stand-in and sets AppShare up as a login of demotest (server id 1001) with device 1 chosen; the app's permissions are granted. */
    public static void login() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
        AppShare app = (AppShare) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        app.setUserId("demotest");
        app.setChannel(1001);
        app.setCity("G01");
        app.setLatitude(114.0579);
        app.setLongitude(22.5431);
        ItemConfig device = new ItemConfig();
        device.setDeviceId(1);
        device.setPlateNumber("ABC12345");
        device.setEnabled(true);
        ArrayList<ItemConfig> tabs = new ArrayList<>();
        tabs.add(device);
        app.setTabs(tabs);
    }

    public static void logout() {
        TrackingServer.stop();
        System.clearProperty("nt.server");
    }

    /** Runs the main looper, its clock along with real time (tasks and timers run on real threads), until done holds; at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock ahead 50 ms, so delayed posts come due, and then
        // sleeps 50 ms so worker threads can progress; 200 rounds give the 10 s limit.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs whatever a worker posted just before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    public static String post(String method, String var) {
        // The method name goes into both of postRequest's first two arguments.
        return HttpPostClient.postRequest(method, method, var);
    }
}
