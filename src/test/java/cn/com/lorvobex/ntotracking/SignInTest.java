/*
 * Runs the launch, login, registration, password-reset and gesture screens against a local
 * tracking server started and stopped around each test. Screens are built with Robolectric and
 * driven through their views. Because replies arrive off the main thread, waitFor idles the main
 * looper in 50 ms steps, and nextStarted drains the application's started-activity queue until an
 * intent with a component appears. Saved credentials and the gesture live in the package-prefixed
 * APP_REMENBER preferences, which several tests write directly to choose the launch route. The
 * last test hands a non-JSON reply straight to each sign-in task.
 */
package cn.com.lorvobex.ntotracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.settings.InputCallback;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import server.TrackingServer;

import java.time.Duration;

/** The start and sign-in of the older UI, against the tracking server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Context app;

    @Before
    public void startServer() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        TrackingServer.stop();
    }

    @Test
    public void freshStartGoesFromLaunchScreenToLogin() {
        // With nothing saved, the launch screen opens login.
        assertEquals(NTLoginViewActivity.class.getName(), launch());
    }

    @Test
    public void invalidPushTagDoesNotHoldTheLaunchScreen() {
        // A push tag the check refuses still lets launch go on to login.
        prefs().edit().putString(app.getPackageName() + ".push_setting_token", "bad tag").commit();
        assertEquals(NTLoginViewActivity.class.getName(), launch());
    }

    @Test
    public void knownUserLogsInToMainScreen() {
        login("demotest", "123456");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("demotest", AppShare.getInstance().getUserId());
        // The channel and city come from the server's login reply.
        assertEquals(1001, AppShare.getInstance().getChannel());
        assertEquals("G01", AppShare.getInstance().getCity());
    }

    @Test
    public void emptyUserNameOrPasswordIsRefused() {
        login("", "123456");
        assertEquals(app.getString(R.string.userNameEmpty), ShadowToast.getTextOfLatestToast());
        login("demotest", "");
        assertEquals(app.getString(R.string.passwordEmpty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServerError() {
        login("demotest", "654321");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("error password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondStartWithSavedCredentialsLogsInByItself() {
        login("demotest", "123456");
        assertEquals(MainActivity.class.getName(), nextStarted());
        // Clearing the user id means the later assertion proves the automatic login set it again.
        AppShare.getInstance().setUserId(null);
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals("demotest", AppShare.getInstance().getUserId());
    }

    @Test
    public void savedGestureIsAskedForAndFiveWrongOnesClearTheLogin() {
        // A saved gesture together with saved credentials routes launch to the offline screen.
        prefs().edit().putString(app.getPackageName() + ".app_gesturepassword", "0,1,2,5")
                .putString(app.getPackageName() + ".app_username", "demotest")
                .putString(app.getPackageName() + ".app_password", "123456").commit();
        assertEquals(NTOffLineViewActivity.class.getName(), launch());

        // gesture feeds the pattern to the view's listener directly, skipping touch events.
        gesture(Robolectric.buildActivity(NTOffLineViewActivity.class).setup().get(), "0,1,2,5");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("demotest", AppShare.getInstance().getUserId());

        NTOffLineViewActivity offline = Robolectric.buildActivity(NTOffLineViewActivity.class).setup().get();
        // After five wrong patterns, the login is cleared and the login screen opens.
        for (int i = 0; i < 5; i++) {
            gesture(offline, "0,3,6,7");
        }
        assertEquals(NTLoginViewActivity.class.getName(), nextStarted());
        // The default "x" tells a missing key apart from one cleared to "".
        assertEquals("", prefs().getString(app.getPackageName() + ".app_username", "x"));
        assertEquals(NTLoginViewActivity.class.getName(), launch());
    }

    @Test
    public void newUserRegistersAndThenLogsIn() {
        NTRegisterViewActivity register = Robolectric.buildActivity(NTRegisterViewActivity.class).setup().get();
        type(register, R.id.registerServiceCode, "G01");
        type(register, R.id.registerName, "newuser");
        type(register, R.id.registerPassword, "secret1");
        type(register, R.id.registerPassword2, "secret1");
        type(register, R.id.registerEmail, "new@tracker.example");
        type(register, R.id.registerEmail2, "new@tracker.example");
        type(register, R.id.registerTelephone, "5550199");
        register.findViewById(R.id.registerSubmitButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());

        // the login screen offers the registered credentials
        NTLoginViewActivity login = Robolectric.buildActivity(NTLoginViewActivity.class).setup().get();
        // No fields are typed; the registration has already filled them, so the tap signs the new
        // user in.
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("newuser", AppShare.getInstance().getUserId());
    }

    @Test
    public void forgotPasswordAcceptsKnownEmailAndRefusesUnknown() {
        NTForgotpasswordViewActivity known = forgot("demo@tracker.example");
        assertEquals(app.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        assertTrue(known.isFinishing());
        NTForgotpasswordViewActivity unknown = forgot("nobody@tracker.example");
        assertEquals(app.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
        assertTrue(!unknown.isFinishing());
    }

    private NTForgotpasswordViewActivity forgot(String email) {
        // Clearing toasts first means waitFor sees only this request's reply.
        ShadowToast.reset();
        NTForgotpasswordViewActivity a = Robolectric.buildActivity(NTForgotpasswordViewActivity.class).setup().get();
        type(a, R.id.phoneInput, "demotest");
        // The email is typed into passwordInput.
        type(a, R.id.passwordInput, email);
        a.findViewById(R.id.sendButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    /** Starts the launch screen, lets its start route run, and returns the screen it opens. */
    private String launch() {
        Robolectric.buildActivity(NTLanuchViewActivity.class).setup();
        // 3600 ms of looper time covers the launch screen's delayed routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        return nextStarted();
    }

    private void login(String user, String password) {
        NTLoginViewActivity a = Robolectric.buildActivity(NTLoginViewActivity.class).setup().get();
        type(a, R.id.loginUserName, user);
        type(a, R.id.loginPassword, password);
        a.findViewById(R.id.loginButton).performClick();
    }

    private void gesture(NTOffLineViewActivity a, String pattern) {
        // patternListener is private, so it is read by reflection.
        InputCallback listener = ReflectionHelpers.getField(NTOffLineViewActivity.getPasswordView(a), "patternListener");
        listener.onInput(pattern);
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName() + ".APP_REMENBER", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next screen of the app started (the permission requests of BaseActivity are passed over). */
    private String nextStarted() {
        // A one-element array lets the lambda store the intent. Intents without a component are
        // skipped. If none arrives, null is returned, since this waitFor does not assert.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf((android.app.Application) app).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    /**
     * Unlike the settings test's version, this gives up after about 10 s without failing; callers
     * assert on the result.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void serverErrorPageIsShownAsAFailure() {
        // an error page that names errMsg but is no JSON, handed to each sign-in task as its reply
        String reply = "Server Error {errMsg}";
        // Each screen is built once so every task has a live activity to report to.
        NTLanuchViewActivity launch = Robolectric.buildActivity(NTLanuchViewActivity.class).setup().get();
        NTOffLineViewActivity offline = Robolectric.buildActivity(NTOffLineViewActivity.class).setup().get();
        NTRegisterViewActivity register = Robolectric.buildActivity(NTRegisterViewActivity.class).setup().get();
        NTForgotpasswordViewActivity forgot = Robolectric.buildActivity(NTForgotpasswordViewActivity.class).setup().get();
        Runnable[] tasks = {
                () -> new AutoLoginTask(launch).onPostExecute(reply),
                () -> new LoginTask(offline).handleLoginResponse(reply),
                () -> new RegisterEmailXorTask(register).parseResponse(reply),
                () -> new RegisterDataTask(register).parseResponse(reply),
                () -> new ForgotEmailXorTask(forgot).parseResponse(reply),
                () -> new ResetPasswordTask(forgot).parseResponse(reply)};
        for (Runnable task : tasks) {
            // Cleared before each task so the assertion checks that task's own toast.
            ShadowToast.reset();
            task.run();
            assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        }
        // the two logins go back to the login screen
        assertEquals(NTLoginViewActivity.class.getName(), nextStarted());
        assertEquals(NTLoginViewActivity.class.getName(), nextStarted());
        // After the failures, the register button is enabled again and the reset screen stays
        // open.
        assertTrue(register.findViewById(R.id.registerSubmitButton).isEnabled());
        assertTrue(!forgot.isFinishing());
    }
}
