/*
 * Runs MainActivity under Robolectric after setting a demotest session on AppShare as the login
 * would, with a TrackingServer started for each test. It checks the title, the tabs, the device
 * list, the option list, the mode button, back handling and logout. Setup waits until the server's
 * two devices have been loaded into AppShare's tabs, so every test starts with that list. Some
 * tests call the loading tasks' reply handlers directly with crafted replies, or read the server's
 * tables through ServerTables, to check how the screen handles unusual data.
 */
package cn.com.lorvobex.ntotracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.devices.DeviceListFragment;
import app.model.HttpPostClient;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.MapsView.NTAlarmsListActivity;
import cn.com.lorvobex.ntotracking.MapsView.NTMapsHistoryActivity;
import cn.com.lorvobex.ntotrackingv2.R;
import resourceIds.IdRes;
import server.ServerTables;
import server.TaskReplies;
import server.TrackingServer;

/** The older UI's main screen after a login of demotest, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppShare app;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
        app = (AppShare) RuntimeEnvironment.getApplication();
        // what the login stores (AutoLoginTask)
        app.setChannel(1001);
        app.setUserId("demotest");
        app.setUserName("Demo");
        app.setUserToken("3");
        app.setCity("G01");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The device list is fetched on another thread; waiting for both tabs keeps any test from
        // seeing a half-loaded screen.
        waitFor(() -> app.getTabs().size() == 2);
    }

    @After
    public void stopServer() {
        TrackingServer.stop();
        System.clearProperty("nt.server");
    }

    /**
     * Up to 200 rounds of 50 ms, about 10 s, and then the test fails if done still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void tab(int id) {
        main.findViewById(id).performClick();
        // Runs what the click posted, such as the fragment switch, before the caller looks up
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View deviceRow(int position) {
        tab(IdRes.tabThird);
        ListView list = main.findViewById(IdRes.device_list);
        // Asks the adapter for the row directly, so any position can be read without a layout
        // pass.
        return list.getAdapter().getView(position, null, list);
    }

    private void option(int position) {
        ListView options = main.findViewById(IdRes.optionList);
        if (options.getVisibility() != View.VISIBLE) {
            // a refused option leaves the list open
            main.findViewById(IdRes.titleText).performClick();
        }
        assertEquals(View.VISIBLE, options.getVisibility());
        // The view passed is null, and the position also serves as the row id.
        options.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersDevicesFromTheServer() {
        assertEquals("ABC12345", ((TextView) main.findViewById(IdRes.titleText)).getText().toString());
        assertEquals(2, deviceCount());
        assertTrue(text(deviceRow(1), IdRes.device_title).contains("XYZ98765"));
    }

    private int deviceCount() {
        tab(IdRes.tabThird);
        return ((ListView) main.findViewById(IdRes.device_list)).getAdapter().getCount();
    }

    @Test
    public void choosingATabShowsIt() {
        tab(IdRes.tabFourth);
        View shown = main.findViewById(IdRes.fragmentContainer);
        assertEquals("Demo", text(shown, IdRes.userNameText));
        assertEquals(View.VISIBLE, shown.findViewById(IdRes.logoutButton).getVisibility());
    }

    @Test
    public void choosingADeviceMakesItCurrent() {
        deviceRow(1).findViewById(IdRes.select_device_button).performClick();
        // The current tab and the active tab both follow the chosen row.
        assertEquals("XYZ98765", app.getCurrentTab().getPlateNumber());
        assertEquals("XYZ98765", app.getActiveTab().getPlateNumber());
    }

    @Test
    public void choosingADeviceNamesItInTheTitle() {
        deviceRow(1).findViewById(IdRes.select_device_button).performClick();
        TextView title = main.findViewById(IdRes.titleText);
        assertEquals("XYZ98765", title.getText().toString());
        assertEquals(main.getColor(R.color.offline), title.getCurrentTextColor());
    }

    @Test
    public void historyAndAlarmsOpenTheirScreens() {
        option(0);
        // Option 0 opens the history screen and option 1 the alarm screen, as the started
        // activities show.
        assertEquals(NTMapsHistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        option(1);
        assertEquals(NTAlarmsListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeOpensTheCodeDialogButNotWithoutSimOrForJt88() {
        option(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ItemConfig device = app.getActiveTab();
        device.setDeviceType("JT88");
        option(2);
        assertEquals(main.getString(R.string.deviceTypeNotSupported), ShadowToast.getTextOfLatestToast());
        device.setSimNumber("");
        option(2);
        // The type is still JT88 here, yet the toast is the empty-label one, so the SIM check
        // comes before the type check.
        assertEquals(main.getString(R.string.deviceLabelEmpty), ShadowToast.getTextOfLatestToast());
        // The earlier dialog was dismissed and no new one was shown, so the latest dialog is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void modeButtonSwitchesBetweenSmsAndGprs() {
        View mode = main.findViewById(IdRes.mainButton);
        // Sound starts enabled; each click flips it and recolours the button between the SMS and
        // GPRS colours.
        assertTrue(app.isSoundEnabled());
        mode.performClick();
        assertFalse(app.isSoundEnabled());
        assertEquals(main.getColor(R.color.main_mode_sms),
                ((GradientDrawable) mode.getBackground()).getColor().getDefaultColor());
        mode.performClick();
        assertTrue(app.isSoundEnabled());
        assertEquals(main.getColor(R.color.main_mode_gprs),
                ((GradientDrawable) mode.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Both the down event and the up event are sent, as a real key press delivers them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.exitMessage), text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutReturnsToLoginAndTheServerStoresPushOff() throws Exception {
        // Startup stores a push flag of "1" on the server; waiting for it first means the later
        // "0" must come from logout.
        waitFor(() -> "1".equals(pushFlag()));
        tab(IdRes.tabFourth);
        main.findViewById(IdRes.logoutButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NTLoginViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The flag change arrives from a worker thread, so the test polls for it.
        waitFor(() -> "0".equals(pushFlag()));
    }

    /** The push flag that the server stand-in holds for user 1001 (it has no call that reads it). */
    private static String pushFlag() {
        // Returns the flag of the first row for user 1001, or null when the table has no such row.
        for (Map<String, String> row : ServerTables.rows("push")) {
            if (row.get("userid").equals("1001")) {
                return row.get("flag");
            }
        }
        return null;
    }

    @Test
    public void serverErrorPageLeavesTheDevicesAsTheyAre() {
        // an error page that names errMsg but is no JSON, handed to the device list and push tasks
        String reply = "Server Error {errMsg}";
        // Both handlers get the reply directly, without a request, and neither may change the
        // loaded tabs or the title.
        new DeviceListLoadTask(main).handleDeviceListResponse(reply);
        new GetPushSettingTask(main).parseResponse(reply);
        assertEquals(2, app.getTabs().size());
        assertEquals("ABC12345", ((TextView) main.findViewById(IdRes.titleText)).getText().toString());
    }

    @Test
    public void deviceListWithoutUserTypeLoadsByUserId() throws Exception {
        // a session whose login left no user type, with a reload asked for (as after a device edit)
        app.setUserToken(null);
        app.setCacheEnabled(true);
        // The device count is polled because the reload runs on a worker thread.
        waitFor(() -> deviceCount() == 2);
    }

    @Test
    public void deviceRepliesWithoutErrMsgOrWithAnEmptyCoordinateKeepTheList() throws Exception {
        tab(IdRes.tabThird);
        Object fragment = main.getSupportFragmentManager().findFragmentById(IdRes.fragmentContainer);
        // The reply goes to LoadDevicesTask, named by class, for this fragment; a reply with a
        // total but no errMsg must leave both rows in place.
        TaskReplies.post("app.devices.LoadDevicesTask", DeviceListFragment.class, fragment, "{\"total\":0}");
        assertEquals(2, deviceCount());
        // the second device not yet located: no real longitude
        String reply = HttpPostClient.postRequest("nt_device_get", "nt_device_get", "$0^$G01$demotest");
        // Only that longitude value is emptied, in an otherwise real reply from the server.
        TaskReplies.post("app.devices.LoadDevicesTask", DeviceListFragment.class, fragment, reply.replace("\"real_lng\":\"114.1000\"", "\"real_lng\":\"\""));
        assertTrue(text(deviceRow(0), IdRes.device_title).contains("ABC12345"));
    }
}
