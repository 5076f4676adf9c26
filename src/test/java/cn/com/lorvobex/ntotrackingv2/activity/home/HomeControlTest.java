/*
 * Exercises the newer UI's home and control tabs, the more-commands, command list and control log
 * screens against a TrackingServer started for each test. login rebuilds in the AppShare singleton
 * what a real login and main screen would leave: channel, user, token, city, and every device from
 * nt_device_get with its latest position from nt_tracking_get. Fragments are hosted in a bare
 * FragmentActivity by tab, clicks go through click, and commands are confirmed with send. A
 * command sent over GPRS is proven by polling the server's command log, one sent by SMS by the
 * intent started for the messaging app.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.home.HomeFragment;
import app.home.control.ControlFragment;
import app.map.RapidClickGuard;
import app.mapview.MapFragment;
import app.model.HttpPostClient;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngAlarmListActivity;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngHistoryActivity;
import cn.com.lorvobex.ntotrackingv2.activity.tracking.ngTrackingActivity;
import event.NativeEvent;
import json.JsonParser;
import resourceIds.IdRes;
import response.DeviceResponse;
import response.TrackingResponse;
import server.TrackingServer;

/** The newer UI's home and control tabs and command screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeControlTest {
    private AppShare app;
    /**
     * The screen that click, text and sms work on; tab and the tests that build screens replace
     * it.
     */
    private Activity activity;

    /** demotest's session, devices and positions as the login and the main screen's replies fill them. */
    @Before
    public void login() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
        app = AppShare.getInstance();
        app.setChannel(1001);
        app.setUserId("demotest");
        app.setUserToken("3");
        app.setCity("G01");
        ArrayList tabs = new ArrayList();
        // Each device row becomes an ItemConfig, and the first tracking row is applied to its
        // settings, so the home tab has a position, status and time to show.
        for (DeviceResponse.Device row : new JsonParser().fromJson(post("nt_device_get", "$0^$G01$demotest"), DeviceResponse.class).rows) {
            ItemConfig device = row.toItemConfig();
            new JsonParser().fromJson(post("nt_tracking_get", row.device_id + "$0^G01$G01$demotest"), TrackingResponse.class).rows.get(0).applyTo(device.settings);
            tabs.add(device);
        }
        app.setTabs(tabs);
        // Registers a receiver for SENDTO on smsto:13800000001 so the app's SMS intent resolves;
        // sms checks this same number.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "sms";
        sms.activityInfo.name = "sms.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13800000001")), sms);
    }

    @After
    public void stop() {
        TrackingServer.stop();
    }

    /**
     * Makes the same request the app makes, with the method name as both of the first two
     * arguments, and returns the reply text.
     */
    private static String post(String method, String var) {
        return HttpPostClient.postRequest(method, method, var);
    }

    /**
     * Polls at most 200 times, 50 ms apart, about 10 s, draining the main looper each round; the
     * final assertion makes a timeout fail here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private Fragment tab(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the looper is
        // advanced.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        activity = host;
        // the tabs refresh 1 s (control) and 1.5 s (home) after they show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return fragment;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) throws Exception {
        // Resets RapidClickGuard's static lastClickTime to 0 through reflection, so a click right
        // after another is not dropped as a rapid repeat.
        Field last = RapidClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send() {
        // Confirms the dialog that a command opens before it is sent, by tapping its positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logged(String code) throws Exception {
        // Polls the server's command log until it holds an entry whose command field equals code
        // exactly; the quotes keep "01#" from matching inside a longer code.
        waitFor(() -> post("nt_sendcommand_get", "1$2000-01-01 00:00:00$2999-12-31 23:59:59").contains("\"command\":\"" + code + "\""));
    }

    private void sms(String body) {
        // Takes the next started activity, which removes it, and checks the recipient and the
        // message body.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13800000001", intent.getDataString());
        assertEquals(body, intent.getStringExtra("sms_body"));
    }

    @Test
    public void homeShowsTheDeviceOnTheMapWithStatusAndAddress() {
        tab(new HomeFragment());
        // The texts come from the first device and its tracking row.
        assertEquals("【 ABC12345 】", text(IdRes.title_view));
        assertEquals("Status : Acc off,GPS off,Port 1 off", text(IdRes.access_line));
        assertEquals("Address : No address", text(IdRes.address_line));
        assertEquals("Last online : 2026-12-14 08:30:00", text(IdRes.info_line2));
        // The map fragment is found by its class-name tag; its centre must equal the device
        // position within 1e-9 degrees.
        MapFragment map = (MapFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(MapFragment.class.getName());
        LatLng centre = ((MapView) map.getView()).getMap().getMapStatus().target;
        assertEquals(22.5510, centre.latitude, 1e-9);
        assertEquals(114.0760, centre.longitude, 1e-9);
    }

    @Test
    public void previousAndNextStepThroughEveryDevice() throws Exception {
        tab(new HomeFragment());
        // From ABC12345, next shows XYZ98765, device 2; another next stays on device 2, the last
        // one. Previous goes back to ABC12345, and another previous stays on device 1.
        click(IdRes.next_button);
        assertEquals("【 XYZ98765 】", text(IdRes.title_view));
        click(IdRes.next_button);
        assertEquals(2, app.getCurrentTab().getDeviceId());
        click(IdRes.previous_button);
        assertEquals("【 ABC12345 】", text(IdRes.title_view));
        click(IdRes.previous_button);
        assertEquals(1, app.getCurrentTab().getDeviceId());
    }

    @Test
    public void trackingHistoryAndAlarmsOpenForTheCurrentDevice() throws Exception {
        tab(new HomeFragment());
        Class[] screens = {ngTrackingActivity.class, ngHistoryActivity.class, ngAlarmListActivity.class};
        int[] buttons = {IdRes.tracking_button, IdRes.history_button, IdRes.alarm_button};
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Tracking and history receive the current device's id "1"; the alarm list receives no
            // device_id.
            assertEquals(i < 2 ? "1" : null, intent.getStringExtra("device_id"));
        }
    }

    @Test
    public void controlCommandsReachTheServerByGprsAndTheSmsAppBySms() throws Exception {
        app.setSoundEnabled(true);
        tab(new ControlFragment());
        // Codes and buttons pair by index: first button sends 01#, second 02#, third 013#.
        String[] codes = {"01#", "02#", "013#"};
        int[] buttons = {IdRes.firstControlButton, IdRes.secondControlButton, IdRes.thirdControlButton};
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            send();
            logged(codes[i]);
        }
        // A long press on the toggle, once confirmed, sends 011# while the status is as the server
        // reported it.
        activity.findViewById(IdRes.toggleButton).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        send();
        logged("011#");
        // a position whose status has the locate bit (20) on: the long press sends 012
        app.getCurrentTab().settings.setStatus("00000800");
        EventBus.getDefault().post(new NativeEvent("EVENT_API_GET_TRACKING"));
        // The same long press now sends 012# because of the new status.
        activity.findViewById(IdRes.toggleButton).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        send();
        logged("012#");

        // After the tap on shareFrame the same three buttons go out by SMS, each body being
        // "8888#" followed by the code, such as "8888#01#".
        click(IdRes.shareFrame);
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            send();
            sms("8888#" + codes[i]);
        }
    }

    @Test
    public void moreScreenAndCommandListSendTheirCommands() throws Exception {
        app.setSoundEnabled(true);
        activity = Robolectric.buildActivity(ngControlMoreActivity.class).setup().get();
        AdapterView grid = activity.findViewById(IdRes.controlGrid);
        // Item 0 of the grid is sent over GPRS as 08#; after the tap on rightLayout, item 2 goes
        // out by SMS as "8888#07#".
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        send();
        logged("08#");
        click(IdRes.rightLayout);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        send();
        sms("8888#07#");
        // actionText opens the command list.
        click(IdRes.actionText);
        assertEquals(ngCommandListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = Robolectric.buildActivity(ngCommandListActivity.class).setup().get();
        ListView list = activity.findViewById(IdRes.command_list);
        // In this new screen row 3 still goes out by SMS, as "8888#05#".
        list.getAdapter().getView(3, null, list).findViewById(IdRes.item_send_button).performClick();
        send();
        sms("8888#05#");
        app.setSoundEnabled(true);
        // Row 1 reaches the server as 01#.
        list.getAdapter().getView(1, null, list).findViewById(IdRes.item_send_button).performClick();
        send();
        logged("01#");
    }

    @Test
    public void commandListAsksForTheValueOfARowWithOne() throws Exception {
        app.setSoundEnabled(true);
        ActivityController<ngCommandListActivity> screen = Robolectric.buildActivity(ngCommandListActivity.class).setup();
        ListView list = screen.get().findViewById(IdRes.command_list);
        // Row 10 asks for a value: the dialog's view is an EditText, and typing 5 gives the
        // command 201*5#.
        list.getAdapter().getView(10, null, list).findViewById(IdRes.item_send_button).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("5");
        send();
        logged("201*5#");
        screen.destroy();
    }

    /** Picks a day and waits for a reply that builds the list anew with rows commands. */
    private void pick(RecyclerView list, String day, int rows) throws Exception {
        // The old adapter is kept so the wait ends only when a new adapter with the expected count
        // is in place, not on the old one.
        RecyclerView.Adapter before = list.getAdapter();
        // Calls the listener directly, as a date picked in the picker would.
        new DateSelectListener((ngControlLoginfoActivity) activity).onDateSelected(day);
        waitFor(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void controlLogOfADayListsTheCommandsSentThatDay() throws Exception {
        activity = Robolectric.buildActivity(ngControlLoginfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.log_list);
        // The screen's first load sets an adapter; pick needs it to compare against.
        waitFor(() -> list.getAdapter() != null);
        // On 2026-12-14 the log holds one command: 08#, sent at 07:50:00 by demotest.
        pick(list, "2026-12-14 00:00", 1);
        // Creates and binds row 0 by hand, so its text can be read without laying the list out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Command : 08#\n2026-12-14 07:50:00  demotest", ((TextView) row.itemView.findViewById(IdRes.log_item_text)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // A day with no commands gives an empty list, and the screen shows empty_view.
        pick(list, "2026-12-13 00:00", 0);
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.empty_view).getVisibility());
    }
}
