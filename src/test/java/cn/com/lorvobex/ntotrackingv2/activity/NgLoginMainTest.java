/*
 * Drives the newer UI from login to the main screen against a TrackingServer started for each
 * test, whose address reaches the app through the nt.server system property. Screens run on
 * Robolectric's main looper while replies come back on other threads, so waitFor alternates
 * draining the looper with real sleeps. loginToMain is the shared path: it fills and submits the
 * login form, waits for the login screen to finish, builds ngMainActivity from the intent that
 * login started, and waits for the device tabs to appear in the AppShare singleton. The main
 * controller is kept in a field so teardown can destroy it before the server stops.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import app.home.control.ControlFragment;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.NTLanuchViewActivity;
import cn.com.lorvobex.ntotracking.SettingView.NTSettingAboutViewActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.ngAboutCompanyActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.ngAboutHelpActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.ngBaseSettingActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.ngUserInfoActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.devices.ngDevicesManageActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.report.ngReportsCenterActivity;
import k1.AppPreferences;
import resourceIds.IdRes;
import server.TrackingServer;
import tab.ThirdTabFragment;

/** The newer UI's login and main screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NgLoginMainTest {
    /**
     * Set only by loginToMain. A test that destroys it itself sets it to null, so stopServer does
     * not destroy it a second time.
     */
    private ActivityController<ngMainActivity> main;

    @Before
    public void startServer() throws Exception {
        // The property is set before any screen is built, so the first request of the test already
        // uses this server.
        System.setProperty("nt.server", TrackingServer.start(0));
    }

    @After
    public void stopServer() {
        // The main screen is destroyed before the server stops.
        if (main != null) {
            main.destroy();
        }
        TrackingServer.stop();
    }

    /**
     * Polls at most 100 times, 50 ms apart, about 5 s in all, draining the main looper each round
     * so replies from network threads get handled. On timeout it returns without failing, leaving
     * the caller's assertions to report the problem.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last drain handles anything that arrived during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh, fully set up login screen, types the credentials and taps login without
     * waiting, so each caller chooses what to wait for.
     */
    private ngLoginActivity login(String user, String password) {
        ngLoginActivity login = Robolectric.buildActivity(ngLoginActivity.class).setup().get();
        ((EditText) login.findViewById(IdRes.edit_username)).setText(user);
        ((EditText) login.findViewById(IdRes.edit_password)).setText(password);
        login.findViewById(IdRes.btn_login).performClick();
        return login;
    }

    /** Logs in as demotest and opens the main screen that the login starts, with its devices loaded. */
    private ngMainActivity loginToMain() throws InterruptedException {
        ngLoginActivity login = login("demotest", "123456");
        // The login screen finishing is the sign of a successful login; a failed one stays open.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ngMainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent that login started, so any extras it carries reach the main
        // screen.
        main = Robolectric.buildActivity(ngMainActivity.class, next).setup();
        // The device list arrives asynchronously after the main screen starts, so the test waits
        // until at least one tab exists.
        waitFor(() -> AppShare.getInstance().getTabs().size() > 0);
        return main.get();
    }

    @Test
    public void knownUserOpensMainWithDevices() throws Exception {
        loginToMain();
        // Demotest has two devices on the server: ABC12345 is current, XYZ98765 is second. The
        // token is "3", and the user name is stored under the package name followed by
        // ".app_username2".
        assertEquals(2, AppShare.getInstance().getTabs().size());
        assertEquals("ABC12345", AppShare.getInstance().getCurrentTab().getPlateNumber());
        assertEquals("XYZ98765", ((ItemConfig) AppShare.getInstance().getTabs().get(1)).getPlateNumber());
        assertEquals("3", AppShare.getInstance().getUserToken());
        assertEquals("demotest", AppPreferences.getInstance().getString(AppShare.getInstance().getPackageName() + ".app_username2", ""));
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        ngLoginActivity login = login("demotest", "  ");
        // The toast is checked right after the click, with no waiting, so blank input is refused
        // before any request.
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        // The sleep and drain give any request time to come back, so a null next activity means no
        // login went through.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsFailure() throws Exception {
        ngLoginActivity login = login("demotest", "111111");
        // A failed login leaves the screen open, so the test waits for the toast and not for
        // finishing.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("error password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsRequestFailed() throws Exception {
        // With the server stopped the request cannot connect, and the request-failure toast is
        // expected instead of a started screen.
        TrackingServer.stop();
        login("demotest", "123456");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Request failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsSwitch() throws Exception {
        ngMainActivity activity = loginToMain();
        // The two arrays pair by index: each tab button with the fragment class it must put in
        // fragment_container.
        int[] tabs = {IdRes.rb_home, IdRes.rb_third, IdRes.rb_control};
        Class<?>[] shown = {HomeFragment.class, ThirdTabFragment.class, ControlFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The drain lets the fragment transaction the click started take effect before the
            // container is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_container).getClass());
        }
    }

    @Test
    public void positionsRefreshEvery10sWhileShown() throws Exception {
        loginToMain();
        ItemConfig device = AppShare.getInstance().getCurrentTab();
        // First waits for a refresh to write the server's direction "60", then overwrites it with
        // "stale" to detect the next refresh.
        waitFor(() -> device.settings.getDirection().equals("60"));
        device.settings.setDirection("stale");
        // After 9 s of looper time, and a real pause for any reply, the value must still be
        // "stale": no refresh has run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stale", device.settings.getDirection());
        // One more second brings the total to 10 s, so a refresh must run and write "60" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> device.settings.getDirection().equals("60"));
        assertEquals("60", device.settings.getDirection());

        main.destroy();
        main = null;
        // replies already on their way are still taken in
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Overwritten only after the late replies have been taken in, so only a refresh started
        // after destroy could change it.
        device.settings.setDirection("stale");
        // 20 s covers two refresh periods; the value must stay "stale" because the destroyed
        // screen no longer refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stale", device.settings.getDirection());
    }

    @Test
    public void thirdTabOpensItsScreens() throws Exception {
        ngMainActivity activity = loginToMain();
        activity.findViewById(IdRes.rb_third).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] buttons = {IdRes.btn_user_info, IdRes.btn_base_setting, IdRes.btn_devices_manage,
                IdRes.btn_reports_center, IdRes.btn_about, IdRes.btn_help};
        Class<?>[] screens = {ngUserInfoActivity.class, ngBaseSettingActivity.class, ngDevicesManageActivity.class,
                ngReportsCenterActivity.class, ngAboutCompanyActivity.class, ngAboutHelpActivity.class};
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen its own button started.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        ngMainActivity activity = loginToMain();
        activity.findViewById(IdRes.rb_third).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(IdRes.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout starts the login screen and finishes the main one.
        assertEquals(ngLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Starts the app from its launcher and returns the screen that the launcher opens. */
    private static String launch() {
        // A new launcher is built on every call, so each call reads the UI choice as it stands at
        // that start.
        ngLaunchActivity start = Robolectric.buildActivity(ngLaunchActivity.class).setup().get();
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aboutSwitchesChooseTheUiForEveryLaterStart() {
        assertEquals(NTLanuchViewActivity.class.getName(), launch());
        Robolectric.buildActivity(NTSettingAboutViewActivity.class).setup().get().findViewById(IdRes.feedbackText).performClick();
        assertEquals(ngLoginActivity.class.getName(), launch());
        assertEquals(ngLoginActivity.class.getName(), launch());
        Robolectric.buildActivity(ngAboutCompanyActivity.class).setup().get().findViewById(IdRes.versionText).performClick();
        assertEquals(NTLanuchViewActivity.class.getName(), launch());
        ActivityController<NTLanuchViewActivity> older = Robolectric.buildActivity(NTLanuchViewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(older.get().isFinishing());
        assertEquals(NTLanuchViewActivity.class.getName(), launch());
    }
}
