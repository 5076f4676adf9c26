/*
 * Exercises the settings screens of the older UI against a local tracking server started for each
 * test. The Before hook runs a real md5-then-login exchange and copies parts of the reply onto
 * AppShare and the preferences, so every screen sees a signed-in user. Tests act on views and
 * check toasts, started intents, saved preferences, or rows of ServerTables the server changes.
 * Server work finishes off the main thread, so waitFor alternately idles the main looper and
 * sleeps. Helpers make a device reachable by SMS and draw gestures on LocusPassWordView with
 * synthesized touch events.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.HttpPostClient;
import app.model.ItemConfig;
import app.settings.Coordinate;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import cn.jpush.android.api.JPushInterface;
import server.ServerTables;
import server.TrackingServer;

/** The settings screens of the older UI against the tracking server stand-in, after a login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingScreensTest {
    /**
     * The application cast to AppShare; the tests write login, device and selection state onto it.
     */
    private AppShare app;

    @Before
    public void login() throws Exception {
        // The address returned by start is published in nt.server; the update test later expects
        // the download URL to be built on it.
        System.setProperty("nt.server", TrackingServer.start(0));
        app = (AppShare) RuntimeEnvironment.getApplication();
        // what AutoLoginTask keeps of the nt_login reply
        JSONObject info = new JSONObject(loginReply("demotest", "123456")).getJSONObject("GetLoginInfomation");
        app.setChannel(info.getInt("userid"));
        app.setUserId("demotest");
        // The user token is taken from the usertype field of the reply.
        app.setUserToken(info.getString("usertype"));
        app.setTag("nto356938035643809");
        // Stores the same tag as the push token; one later test blanks it to make the push check
        // fail.
        prefs().edit().putString(app.getPackageName() + ".push_setting_token", "nto356938035643809").commit();
    }

    @After
    public void stopServer() {
        // Stopping here means the next test's start begins with a new server.
        TrackingServer.stop();
    }

    /**
     * Makes two requests: nt_md5 hashes the password, then nt_login gets user, hash and a fixed
     * suffix joined by "$". The raw reply is returned, and callers look for "GetLoginInfomation"
     * or "error password" in it.
     */
    private static String loginReply(String user, String password) {
        String hash = HttpPostClient.postRequest("nt_md5", "nt_md5", password);
        return HttpPostClient.postRequest("nt_login", "nt_login", user + "$" + hash + "$bbbbbbb");
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. Keys in this file are themselves prefixed with the package name.
        return app.getSharedPreferences(app.getPackageName() + ".APP_REMENBER", 0);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * At most 200 rounds of idle plus a 50 ms sleep, about 10 s, then asserts, so a timeout fails
     * the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Returns the live first row, so a put on it changes what the server holds.
     */
    private static Map<String, String> serverRow(String table) {
        return ServerTables.rows(table).get(0);
    }

    private NTSettingChangePasswordActivity changePassword(String old, String pw, String confirm) {
        // Fills old, new and confirm fields and submits; the activity is returned for finishing
        // checks.
        NTSettingChangePasswordActivity a = open(NTSettingChangePasswordActivity.class);
        ((EditText) a.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_password)).setText(pw);
        ((EditText) a.findViewById(R.id.et_confirm_password)).setText(confirm);
        a.findViewById(R.id.btn_change_password).performClick();
        return a;
    }

    @Test
    public void changePasswordWithRightOldOneChangesItOnServer() throws Exception {
        NTSettingChangePasswordActivity a = changePassword("123456", "abc789", "abc789");
        // The screen finishing signals the server accepted the change.
        waitFor(a::isFinishing);
        assertEquals(string(R.string.saveSuccess), ShadowToast.getTextOfLatestToast());
        // Logging in again proves the change reached the server: the new password works and the
        // old one is refused.
        assertTrue(loginReply("demotest", "abc789").contains("GetLoginInfomation"));
        assertTrue(loginReply("demotest", "123456").contains("error password"));
    }

    @Test
    public void changePasswordWithWrongOldOneShowsServerError() throws Exception {
        changePassword("999999", "abc789", "abc789");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(R.string.errorPassword), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordRefusesEmptyFieldAndMismatch() {
        changePassword("", "abc789", "abc789");
        // Asserted with no wait, so the empty-field check runs before any request.
        assertEquals(string(R.string.inputRequired), ShadowToast.getTextOfLatestToast());
        changePassword("123456", "abc789", "abc780");
        assertEquals(string(R.string.passwordMismatch), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commandListShowsTheFourteenCommands() {
        NTSettingCommandViewActivity a = open(NTSettingCommandViewActivity.class);
        ListView list = a.findViewById(R.id.lv_command);
        // Fourteen rows, so index 13 is the last.
        assertEquals(14, list.getAdapter().getCount());
        View row = list.getAdapter().getView(13, null, list);
        assertEquals("205#", ((TextView) row.findViewById(R.id.commandSequenceText)).getText().toString());
        assertEquals(string(R.string.command14), ((TextView) row.findViewById(R.id.commandResultText)).getText().toString());
        // The device must be selected before the submit, which needs its SIM number and password.
        smsDevice();
        row.findViewById(R.id.commandSubmitButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the SMS intent started by the confirm button.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("smsto:13800000001", sms.getDataString());
        // The body is the device password, "#", then the row's "205#".
        assertEquals("8888#205#", sms.getStringExtra("sms_body"));
    }

    @Test
    public void commandWithAValueAsksForItAndSendsItInThePlaceholdersPlace() {
        ActivityController<NTSettingCommandViewActivity> screen = Robolectric.buildActivity(NTSettingCommandViewActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.lv_command);
        smsDevice();
        // Row 8 opens a dialog whose view is an EditText for the value.
        list.getAdapter().getView(8, null, list).findViewById(R.id.commandSubmitButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1*13900000001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed value lands after "101*" and before the closing "#", behind the password and
        // "#".
        assertEquals("8888#101*1*13900000001#", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("sms_body"));
        screen.destroy();
    }

    /** Makes 13800000001 (operation password 8888) the current device, with an SMS app to send to it. */
    private void smsDevice() {
        ItemConfig device = new ItemConfig();
        device.setDeviceId(1);
        device.setSimNumber("13800000001");
        device.setPassword("8888");
        app.setTabs(new ArrayList<>(List.of(device)));
        app.setSelectedIndex(1);
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "sms";
        smsApp.activityInfo.name = "sms.Compose";
        // Registers an app for the smsto intent so starting it resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13800000001")), smsApp);
    }

    /** Draws the pattern through the nodes (indices 0-8, row by row) with the finger. */
    private static void draw(LocusPassWordView view, int... nodes) throws Exception {
        // When the view has a size, draws it once onto a bitmap so the node positions are set. A
        // view of width 0 is left as it is.
        if (view.getWidth() > 0) {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // nodes is private, so the 3x3 grid is read by reflection.
        Field f = LocusPassWordView.class.getDeclaredField("nodes");
        f.setAccessible(true);
        Coordinate[][] grid = (Coordinate[][]) f.get(view);
        // Runs nodes.length + 1 times: DOWN on the first node, MOVE on each later one, then UP
        // repeated on the last. For 0,1,2,5 that is DOWN at 0, MOVE at 1, 2, 5, and UP at 5.
        for (int i = 0; i <= nodes.length; i++) {
            // Index n maps to row n / 3 and column n % 3, so 5 is row 1, column 2.
            Coordinate c = grid[nodes[Math.min(i, nodes.length - 1)] / 3][nodes[Math.min(i, nodes.length - 1)] % 3];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            view.onTouchEvent(MotionEvent.obtain(now, now, action, c.posX, c.posY, 0));
        }
    }

    private NTSettingGestureCreateActivity gestureScreen() {
        NTSettingGestureCreateActivity a = open(NTSettingGestureCreateActivity.class);
        // Idling runs work the screen posted before a gesture is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String savedGesture() {
        // Empty when no gesture has been saved.
        return prefs().getString(app.getPackageName() + ".app_gesturepassword", "");
    }

    @Test
    public void newGestureIsAskedTwiceAndSavedWhenBothMatch() throws Exception {
        NTSettingGestureCreateActivity a = gestureScreen();
        LocusPassWordView view = a.findViewById(R.id.locus_password_view);
        assertEquals(string(R.string.GESTURE_CREATE_INPUT), text(a, R.id.tv_gesture_tip));
        draw(view, 0, 1, 2, 5);
        assertEquals(string(R.string.GESTURE_CREATE_CONFIRM), text(a, R.id.tv_gesture_tip));
        // The first pattern only moves the tip to the confirm step; nothing is saved yet.
        assertEquals("", savedGesture());
        draw(view, 0, 1, 2, 5);
        assertEquals(string(R.string.saveSuccess), ShadowToast.getTextOfLatestToast());
        // The gesture is saved as its node indices joined by commas.
        assertEquals("0,1,2,5", savedGesture());
        assertTrue(a.isFinishing());
    }

    @Test
    public void newGestureIsRefusedWhenShortOrDifferent() throws Exception {
        NTSettingGestureCreateActivity a = gestureScreen();
        LocusPassWordView view = a.findViewById(R.id.locus_password_view);
        // Three nodes are refused while four are accepted later in this test.
        draw(view, 0, 4, 8);
        assertEquals("Error length!", ShadowToast.getTextOfLatestToast());
        assertEquals(string(R.string.GESTURE_CREATE_INPUT), text(a, R.id.tv_gesture_tip));
        draw(view, 0, 1, 2, 5);
        // A second pattern that differs from the first fails, resets the tip and saves nothing.
        draw(view, 0, 3, 6, 7);
        assertEquals(string(R.string.saveFailed), ShadowToast.getTextOfLatestToast());
        assertEquals(string(R.string.GESTURE_CREATE_INPUT), text(a, R.id.tv_gesture_tip));
        assertEquals("", savedGesture());
    }

    @Test
    public void gestureCanBeDeleted() {
        // A saved gesture makes the screen show delete and hide set.
        prefs().edit().putString(app.getPackageName() + ".app_gesturepassword", "0,1,2,5").commit();
        NTSettingGestureViewActivity a = open(NTSettingGestureViewActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.btn_gesture_set).getVisibility());
        a.findViewById(R.id.btn_gesture_delete).performClick();
        assertEquals("", savedGesture());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_gesture_set).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_gesture_delete).getVisibility());
    }

    @Test
    public void pushOnAndOffSetTagsAndStoreTheSettingOnServer() throws Exception {
        NTSettingPushViewActivity a = open(NTSettingPushViewActivity.class);
        Map<String, String> push = serverRow("push");
        // Forcing the server flag to 0 makes the toggle switch push on; waitFor then polls the
        // same row for the server's update.
        push.put("flag", "0");
        a.findViewById(R.id.btn_push_toggle).performClick();
        waitFor(() -> "1".equals(push.get("flag")));
        // tags is a private static field of JPushInterface, read by reflection to see the tag that
        // was set.
        Field tags = JPushInterface.class.getDeclaredField("tags");
        tags.setAccessible(true);
        assertEquals(Set.of("nto356938035643809"), tags.get(null));
        assertFalse(JPushInterface.isPushStopped(a));
        assertEquals(string(R.string.operationSuccess), ShadowToast.getTextOfLatestToast());
        // A second tap switches push off, and the flag returns to 0.
        a.findViewById(R.id.btn_push_toggle).performClick();
        waitFor(() -> "0".equals(push.get("flag")));
        assertTrue(JPushInterface.isPushStopped(a));
    }

    private NTSettingUpdateViewActivity updateScreen() {
        NTSettingUpdateViewActivity a = open(NTSettingUpdateViewActivity.class);
        // 600 ms of looper time lets the screen's delayed version check run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    @Test
    public void updateCheckSaysNoUpdateWhenVersionsMatch() {
        NTSettingUpdateViewActivity a = updateScreen();
        assertEquals(string(R.string.noUpdate), text(a, R.id.tv_update_tip));
        assertEquals(View.GONE, a.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void updateCheckOffersTheDownloadOfANewerVersion() throws Exception {
        // A higher server version makes the update available.
        serverRow("version").put("version", "1.1");
        NTSettingUpdateViewActivity a = updateScreen();
        assertEquals(string(R.string.updateAvailable), text(a, R.id.tv_update_tip));
        a.findViewById(R.id.btn_update).performClick();
        // 1100 ms lets the delayed download start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(System.getProperty("nt.server") + "/download/GpsTracking.apk", download.getDataString());
    }

    @Test
    public void aboutShowsTheAppVersion() throws Exception {
        NTSettingAboutViewActivity a = open(NTSettingAboutViewActivity.class);
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, text(a, R.id.versionText));
    }

    @Test
    public void languageScreenSwitchesTheAppLocale() {
        NTSettingLanguageViewActivity a = open(NTSettingLanguageViewActivity.class);
        a.findViewById(R.id.btn_language_chinese).performClick();
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().locale);
        a.findViewById(R.id.btn_language_english).performClick();
        assertEquals(new Locale("en"), app.getResources().getConfiguration().locale);
    }

    @Test
    public void pushWithATagThatFailsTheCheckStaysOffAndCanBeTappedAgain() {
        // A blank push token makes the tag check fail. The toggle stays enabled, push stays off
        // and the flag preference is never written, so it reads as the default "0".
        prefs().edit().putString(app.getPackageName() + ".push_setting_token", "").commit();
        ActivityController<NTSettingPushViewActivity> screen = Robolectric.buildActivity(NTSettingPushViewActivity.class).setup();
        View toggle = screen.get().findViewById(R.id.btn_push_toggle);
        toggle.performClick();
        assertTrue(toggle.isEnabled());
        assertFalse(NTSettingPushViewActivity.isPushEnabled(screen.get()));
        assertEquals("0", prefs().getString(app.getPackageName() + ".push_setting_flag", "0"));
        screen.destroy();
    }

    @Test
    public void settingRepliesWithoutErrMsgShowTheError() {
        ActivityController<NTSettingChangePasswordActivity> password = Robolectric.buildActivity(NTSettingChangePasswordActivity.class).setup();
        new ChangePasswordTask(password.get()).onPostExecute("{\"Total\":1,\"result\":\"1\"}");
        // "No value for errMsg" is the message org.json gives for a missing key, and it is shown
        // to the user as it is.
        assertEquals("No value for errMsg", ShadowToast.getTextOfLatestToast());
        assertFalse(password.get().isFinishing());
        password.destroy();
        ActivityController<NTSettingViewActivity> settings = Robolectric.buildActivity(NTSettingViewActivity.class).setup();
        // This reply only has to be handled without throwing.
        new PushSettingTask(settings.get()).onPostExecute("{\"Total\":1,\"result\":\"1\"}");
        settings.destroy();
    }
}
