/*
 * Robolectric tests of the device control UI, against a TrackingServer started before each test
 * and stopped after it. Every test starts from one ItemConfig device with a SIM number and
 * password 8888 in AppShare's tab list. Commands sent through the server are checked by polling
 * its command log, and commands sent by SMS are checked on the next started smsto intent. click()
 * clears RapidClickGuard first, and send() confirms the latest AlertDialog. Both idle the main
 * looper so posted work runs before the next assertion.
 */
package app.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.map.RapidClickGuard;
import app.model.HttpPostClient;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.ControlView.NTControlMoreViewActivity;
import cn.com.lorvobex.ntotracking.ControlView.NTControlViewActivity;
import cn.com.lorvobex.ntotrackingv2.R;
import resourceIds.DrawableRes;
import server.TaskReplies;
import server.TrackingServer;

/** The control tab, the command dialogs and the control screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {
    private AppShare app;
    private ItemConfig device;
    private Activity activity;
    private ControlFragment fragment;

    @Before
    public void login() throws Exception {
        // Runs first in every test, so each test gets a freshly started server and a fresh
        // nt.server value.
        System.setProperty("nt.server", TrackingServer.start(0));
        // The session and device list as the login and device list tasks leave them for demotest
        app = (AppShare) RuntimeEnvironment.getApplication();
        app.setUserId("demotest");
        app.setUserToken("3");
        app.setCity("G01");
        device = new ItemConfig();
        device.setDeviceId(1);
        device.setPlateNumber("ABC12345");
        device.setSerialNumber("860000000000001");
        device.setSimNumber("13800000001");
        device.setDeviceType("NC01");
        device.setPassword("8888");
        device.setEnabled(true);
        device.settings.setOnline("1");
        ArrayList tabs = new ArrayList();
        tabs.add(device);
        app.setTabs(tabs);
    }

    @After
    public void stop() throws Exception {
        TrackingServer.stop();
        // Locale.setDefault is JVM-wide, so the CHINA locale set by moreScreenSendsEachCommand
        // would otherwise carry into later tests.
        Locale.setDefault(Locale.US);
    }

    /**
     * RapidClickGuard keeps its last click time in a static field. Setting it to zero makes the
     * next click count as the first. commandWithoutSimOrTooSoonIsRefused skips this on its second
     * click so that it meets the guard.
     */
    private static void resetGuard() throws Exception {
        Field last = RapidClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds of 50 ms, about 15 s in all, idling the main looper each round so
        // results posted from background work get delivered. The final assert fails the test on
        // timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** The control tab as MainActivity shows it, once the first status has come. */
    private void openTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its views before returning, so findViewById
        // works at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment = new ControlFragment()).commitNow();
        activity = host;
        waitFor(() -> "31".equals(text(R.id.vss_top_text).getText().toString()));
    }

    private void click(int id) throws Exception {
        // one click a guard interval
        resetGuard();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // null keeps the dialog as it is, for dialogs that only confirm. Otherwise the dialog's
        // view must be an EditText or the cast fails.
        if (typed != null) {
            ((EditText) shadowOf(dialog).getView()).setText(typed);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String commandLog() {
        // The $-joined parameters end in a time span wide enough to include every command sent
        // during the test.
        return HttpPostClient.postRequest("nt_sendcommand_get", "nt_sendcommand_get", "1$2000-01-01 00:00:00$2999-12-31 23:59:59");
    }

    private void logged(String code) throws Exception {
        // Polls the log until a row with exactly this command string appears, e.g.
        // "command":"011#".
        waitFor(() -> commandLog().contains("\"command\":\"" + code + "\""));
    }

    private void smsApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "sms";
        info.activityInfo.name = "sms.Compose";
        // Registers an activity for this exact smsto intent to the device's SIM number, so the SMS
        // intent resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13800000001")), info);
    }

    private void sms(String body) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next SMS
        // in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13800000001", intent.getDataString());
        assertEquals(body, intent.getStringExtra("sms_body"));
    }

    @Test
    public void tabShowsTheDeviceStatusFromTheServer() throws Exception {
        openTab();
        assertEquals(View.VISIBLE, view(R.id.main_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.detail_layout).getVisibility());
        // NC01, status 00C00080: locate, alarm and lock bits off
        assertEquals(DrawableRes.lockButtonOff, shadowOf(view(R.id.lock_button).getBackground()).getCreatedFromResId());
        assertEquals(DrawableRes.alarmButtonOff, shadowOf(view(R.id.alarm_button).getBackground()).getCreatedFromResId());
    }

    @Test
    public void commandsByGprsReachTheServerLog() throws Exception {
        // With sound enabled these commands go through the server and appear in its log. With
        // sound disabled, the same buttons go by SMS in commandsBySmsOpenTheSmsApp.
        app.setSoundEnabled(true);
        openTab();
        click(R.id.locate_button);
        send(null);
        // Each logged call waits for its code before the next click, so the log checks follow the
        // send order.
        logged("011#");
        // the device's own status (polled every 5 s) would turn locating off again
        ControlFragment.setReady(fragment, true);
        click(R.id.locate_more_button);
        send(null);
        logged("012#");
        click(R.id.lock_button);
        send(null);
        logged("01#");
        click(R.id.unlock_button);
        send(null);
        logged("02#");
        click(R.id.alarm_button);
        send(null);
        logged("013#");
    }

    @Test
    public void commandsBySmsOpenTheSmsApp() throws Exception {
        app.setSoundEnabled(false);
        smsApp();
        openTab();
        // locate_button appears twice: the first press is expected to send 011# and the second
        // 012#. Each body is the device password followed by the command code, e.g. 8888#01# for
        // lock.
        int[] buttons = {R.id.lock_button, R.id.unlock_button, R.id.alarm_button, R.id.locate_button, R.id.locate_button};
        String[] bodies = {"8888#01#", "8888#02#", "8888#013#", "8888#011#", "8888#012#"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            send(null);
            sms(bodies[i]);
        }
    }

    @Test
    public void commandWithoutSimOrTooSoonIsRefused() throws Exception {
        // With an empty SIM number, the locate click is refused with the no_plate_number toast
        // before any dialog opens.
        device.setSimNumber("");
        openTab();
        click(R.id.locate_button);
        assertEquals(app.getString(R.string.no_plate_number), ShadowToast.getTextOfLatestToast());
        // a refused locate leaves the button usable
        assertTrue(view(R.id.locate_button).isEnabled());
        // Only one second of looper time passes and the guard is not reset, so the unlock click
        // falls inside the guard interval.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.unlock_button).performClick();
        assertEquals(app.getString(R.string.smartgps_send_noquickly), ShadowToast.getTextOfLatestToast());
        // No dialog was shown at all: neither the refused locate nor the too quick unlock opened
        // one.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreScreenSendsEachCommand() throws Exception {
        // Set before the activity is built, so the screen is created under the Chinese locale, and
        // stop() restores US.
        Locale.setDefault(Locale.CHINA);
        app.setSoundEnabled(true);
        smsApp();
        activity = Robolectric.buildActivity(NTControlMoreViewActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // typed and codes line up with grid positions: position i types typed[i], or leaves the
        // dialog as it is when that entry is null, and must log codes[i]. A typed value lands
        // before the closing #: "5" at position 5 logs 201*5#, and "+08:00" at position 18 logs
        // 301*+08:00#.
        String[] typed = {null, null, null, "code", null, "5", null, null, "30", "40", null, null, null, null, null, null, null, null, "+08:00"};
        String[] codes = {"08#", "05#", "07#", "200*1#", "200*0#", "201*5#", "201*0#", null, "202*30#", "203*40#", "012#", "220#", "212#", "207#", "031#", "208#", "009#", "014#", "301*+08:00#"};
        for (int i = 0; i < codes.length; i++) {
            grid.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
            String input = typed[i];
            // For the "code" entry, the last four characters of the dialog message are read and
            // typed back into the dialog.
            if ("code".equals(input)) {
                String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
                input = message.substring(message.length() - 4);
            }
            send(input);
            // Position 7 has no code because it goes by SMS, with the body made of the password, a
            // comma and 205#.
            if (codes[i] == null) {
                sms("8888#,205#");
            } else {
                logged(codes[i]);
            }
        }
    }

    @Test
    public void controlScreenShowsTheSamePanel() throws Exception {
        activity = Robolectric.buildActivity(NTControlViewActivity.class).setup().get();
        // Waits for the same "31" that openTab waits for on vss_top_text, here shown in
        // version_name.
        waitFor(() -> "31".equals(text(R.id.version_name).getText().toString()));
        assertEquals(View.VISIBLE, view(R.id.main_layout).getVisibility());
        assertEquals(DrawableRes.modeOffTop, shadowOf(view(R.id.option1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void controlScreenLocateTogglesOnThenOff() throws Exception {
        app.setSoundEnabled(false);
        smsApp();
        activity = Robolectric.buildActivity(NTControlViewActivity.class).setup().get();
        waitFor(() -> "31".equals(text(R.id.version_name).getText().toString()));
        click(R.id.last);
        send(null);
        sms("8888#011#");
        click(R.id.last_again);
        send(null);
        sms("8888#012#");
        assertTrue(view(R.id.last).isEnabled() && view(R.id.last_again).isEnabled());
    }

    @Test
    public void controlScreenKeepsGoingAfterRepliesWithoutErrMsgOrWithARowThatIsNotANumber() throws Exception {
        org.robolectric.android.controller.ActivityController<NTControlViewActivity> screen = Robolectric.buildActivity(NTControlViewActivity.class).setup();
        activity = screen.get();
        waitFor(() -> "31".equals(text(R.id.version_name).getText().toString()));
        // Four malformed replies: one without errMsg, one that is not valid JSON, one whose row
        // has an empty device_id, and a time zone reply with Total but no errMsg.
        String[][] replies = {
            {"LoadDeviceTrackDataTask", "{\"total\":1}"},
            {"LoadDeviceTrackDataTask", "{total 1}"},
            {"LoadDeviceTrackDataTask", "{\"errMsg\":\"\",\"total\":1,\"rows\":[{\"device_id\":\"\"}]}"},
            {"LoadSentTimeZoneTask", "{\"Total\":1}"},
        };
        for (String[] reply : replies) {
            // TaskReplies.post hands each text to the named task class of this screen, with the
            // activity as owner.
            TaskReplies.post("cn.com.lorvobex.ntotracking.ControlView." + reply[0], NTControlViewActivity.class, activity, reply[1]);
        }
        // The unchanged text after all four replies shows the screen neither crashed nor cleared
        // its panel.
        assertEquals("31", text(R.id.version_name).getText().toString());
        screen.destroy();
    }

    /** A position row as the tracking reply carries it, with the given coordinate, status and ex01. */
    private static String trackRow(String lng, String status, String ex01) {
        // Only lng, status and ex01 vary, and the rest is fixed. Passing "" as lng gives a row
        // with no real longitude while def_lng stays 114.0760.
        return "{\"device_id\":\"1\",\"license_plate\":\"ABC12345\",\"location_time\":\"2026-12-14 08:30:00\",\"real_lng\":\"" + lng
                + "\",\"real_lat\":\"22.5510\",\"def_lng\":\"114.0760\",\"def_lat\":\"22.5510\",\"speed\":\"0\",\"direction\":\"60\",\"is_online\":\"1\",\"status\":\""
                + status + "\",\"signal\":\"31\",\"ex01\":\"" + ex01 + "\"}";
    }

    @Test
    public void trackRowsWithAShortCanValueOrNoCoordinateLeaveTheTabStanding() throws Exception {
        openTab();
        // a CAN device whose mode 5 value is one hex digit: no command layout can be told
        new LoadDeviceTrackDataTask(fragment).onPostExecute("{\"errMsg\":\"\",\"total\":1,\"rows\":[" + trackRow("114.0760", "00C00080", "CAN*05*F") + "]}");
        assertEquals(View.VISIBLE, view(R.id.detail_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.lock_layout).getVisibility());
        // a device not yet located, with an empty coordinate
        new LoadDeviceTrackDataTask(fragment).onPostExecute("{\"errMsg\":\"\",\"total\":1,\"rows\":[" + trackRow("", "00C00080", "") + "]}");
        assertEquals(0, ControlFragment.getDeviceList(fragment).size());
    }

    @Test
    public void gprsRepliesWithoutErrMsgOrTooShortAreReported() throws Exception {
        // Built with the serial, type NC01 and password of the device from login(), and command
        // 01#.
        app.dataoption.DataOptionRunnable command = new app.dataoption.DataOptionRunnable(app, "860000000000001", "NC01", "01#", "phone", "8888#", "demotest");
        // {"result":1} carries no errMsg, yet the expected toast is success.
        TaskReplies.post("app.dataoption.GprsCommandTask", app.dataoption.DataOptionRunnable.class, command, "{\"result\":1}");
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // a reply that did not come (the server's status was not 200)
        TaskReplies.post("app.dataoption.GprsCommandTask", app.dataoption.DataOptionRunnable.class, command, "");
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // An empty reply is reported by broadcast: the last broadcast carries "failed," plus the
        // command, under a key built from the package name.
        assertEquals("failed,01#", sent.get(sent.size() - 1).getStringExtra("cn." + app.getPackageName() + ".dataoptionstatus"));
    }
}
