/*
 * Drives the device list screen (NTChooseViewActivity) and the device form
 * (NTDeviceCreateActivity) under Robolectric, against a TrackingServer started for each test. The
 * session is set directly on AppShare rather than through the login screen. Rows are read by
 * populating the ListView, and each form is built from the intent the list started, so every test
 * follows the path a user's clicks take. Server replies arrive on other threads, so every check
 * that follows a click first polls the main looper with waitFor until the expected text or state
 * appears.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import resourceIds.IdRes;
import server.TrackingServer;

/** The older UI's device screens against the server stand-in: list, select, add, edit, contacts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementTest {
    private AppShare app;
    /**
     * Kept so that tests can pause and resume the list screen, which makes it reload from the
     * server.
     */
    private ActivityController<NTChooseViewActivity> list;

    @Before
    public void setUp() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
        app = (AppShare) RuntimeEnvironment.getApplication();
        // A usertype of "3" is the kind of user that sees the add button, as
        // listShowsTheUsersDevices checks.
        login("demotest", 1001, "3");
    }

    @After
    public void tearDown() {
        TrackingServer.stop();
    }

    /** What AutoLoginTask stores from the nt_login reply. */
    private void login(String name, int userid, String usertype) {
        app.setChannel(userid);
        app.setUserId(name);
        app.setUserToken(usertype);
        app.setUserType(1);
        app.setCity("G01");
    }

    /**
     * Up to 100 rounds of 50 ms, about 5 s; unlike MapsTestSupport.waitFor it neither moves the
     * looper clock ahead nor asserts, so callers check the result themselves.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 100);
    }

    private static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NTChooseViewActivity openList(String firstTitle) throws InterruptedException {
        // Set before setup, so the flag is already in place when the screen first starts.
        app.setRefreshNeeded(true);
        list = Robolectric.buildActivity(NTChooseViewActivity.class).setup();
        waitFor(() -> titles().contains(firstTitle));
        return list.get();
    }

    private ListView listView() {
        ListView view = list.get().findViewById(IdRes.device_list);
        // Robolectric does no real layout, so the ListView has no child rows until populateItems
        // builds them; titles and all row clicks depend on this.
        shadowOf(view).populateItems();
        return view;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        ListView view = listView();
        for (int i = 0; i < view.getChildCount(); i++) {
            titles.add(((TextView) view.getChildAt(i).findViewById(IdRes.device_title)).getText().toString());
        }
        return titles;
    }

    /** Reloads the list from the server, as the screen does on resume after a change. */
    private List<String> reloadedTitles(String expected) throws InterruptedException {
        // pause then resume runs the screen's resume path again; the wait ends once expected is
        // shown or after about 5 s, and the titles are returned either way.
        list.pause().resume();
        waitFor(() -> titles().contains(expected));
        return titles();
    }

    private NTDeviceCreateActivity openForm(int row, int button) {
        listView().getChildAt(row).findViewById(button).performClick();
        // The click only starts an activity, so the form is built from the recorded intent; for
        // example, openForm(0, IdRes.edit_button) gives the edit form of ABC12345, the first row.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        return Robolectric.buildActivity(NTDeviceCreateActivity.class, intent).setup().get();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void listShowsTheUsersDevices() throws Exception {
        NTChooseViewActivity screen = openList("ABC12345");
        assertEquals(List.of("ABC12345", "XYZ98765"), titles());
        assertEquals(View.VISIBLE, screen.findViewById(IdRes.add_button).getVisibility());
    }

    @Test
    public void userType4SeesItsDevicesByUserIdAndCannotAdd() throws Exception {
        login("fleet", 1002, "4");
        NTChooseViewActivity screen = openList("FLT00001");
        assertEquals(List.of("FLT00001"), titles());
        assertEquals(View.GONE, screen.findViewById(IdRes.add_button).getVisibility());
    }

    @Test
    public void selectingADeviceMakesItCurrent() throws Exception {
        NTChooseViewActivity screen = openList("ABC12345");
        listView().getChildAt(1).findViewById(IdRes.select_button).performClick();
        // Row 1 is the second device, XYZ98765; selecting it gives index 2 in AppShare and the
        // string "2" in the remembered-device preference.
        assertEquals(2, app.getSelectedIndex());
        assertEquals("XYZ98765", app.getActiveTab().getPlateNumber());
        String pkg = screen.getPackageName();
        assertEquals("2", screen.getSharedPreferences(pkg + ".APP_REMENBER", 0)
                .getString(pkg + ".app_rember_choose_device_id", null));
    }

    @Test
    public void addedDeviceIsStoredAndListed() throws Exception {
        openList("ABC12345");
        list.get().findViewById(IdRes.add_button).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        // The add button marks a new device with position -1; a missing extra would show up as
        // getIntExtra's default of 0.
        assertEquals(-1, intent.getIntExtra("device_position", 0));
        NTDeviceCreateActivity form = Robolectric.buildActivity(NTDeviceCreateActivity.class, intent).setup().get();
        type(form, IdRes.plate_edit, "NEW12345");
        type(form, IdRes.sn_edit, "860000000000009");
        type(form, IdRes.sim_edit, "13800000009");
        type(form, IdRes.contact1_edit, "13900000009");
        form.findViewById(IdRes.save_button).performClick();
        // The form finishes once the server has accepted the device, and the toast is read only
        // after that.
        waitFor(form::isFinishing);
        assertEquals("Create succeeded", ShadowToast.getTextOfLatestToast());
        assertTrue(reloadedTitles("NEW12345").contains("NEW12345"));
        // The new device is the third tab, after the two devices the server already held.
        ItemConfig added = (ItemConfig) app.getTabs().get(2);
        assertEquals("860000000000009", added.getSerialNumber());
        assertEquals("13800000009", added.getSimNumber());
    }

    @Test
    public void editedDeviceChangesOnTheServer() throws Exception {
        openList("ABC12345");
        NTDeviceCreateActivity form = openForm(0, IdRes.edit_button);
        assertEquals("ABC12345", ((EditText) form.findViewById(IdRes.plate_edit)).getText().toString());
        type(form, IdRes.plate_edit, "ABC99999");
        form.findViewById(IdRes.save_button).performClick();
        waitFor(form::isFinishing);
        assertEquals("Update succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("ABC99999", "XYZ98765"), reloadedTitles("ABC99999"));
        ItemConfig edited = (ItemConfig) app.getTabs().get(0);
        assertEquals("860000000000001", edited.getSerialNumber());
        assertEquals("13800000001", edited.getSimNumber());
    }

    @Test
    public void contactsAndOperationPasswordAreStored() throws Exception {
        openList("ABC12345");
        NTDeviceCreateActivity form = openForm(0, IdRes.edit_button);
        // Taken before the clicks: each action button saves one value, and the waits below watch
        // this same object change in place.
        ItemConfig device = (ItemConfig) app.getTabs().get(0);
        type(form, IdRes.contact1_edit, "13911111111");
        type(form, IdRes.contact2_edit, "13922222222");
        type(form, IdRes.contact3_edit, "13933333333");
        type(form, IdRes.password_edit, "1234");
        form.findViewById(IdRes.action_button_1).performClick();
        waitFor(() -> device.getContact1().equals("13911111111"));
        form.findViewById(IdRes.action_button_2).performClick();
        waitFor(() -> device.getContact2().equals("13922222222"));
        form.findViewById(IdRes.action_button_3).performClick();
        waitFor(() -> device.getContact3().equals("13933333333"));
        form.findViewById(IdRes.action_button_4).performClick();
        waitFor(() -> device.getPassword().equals("1234"));
        List<?> before = app.getTabs();
        list.pause().resume();
        // The reload replaces the tab list, so a new list object (compared by reference) shows the
        // reload has arrived and the values below come from the server.
        waitFor(() -> app.getTabs() != before);
        ItemConfig stored = (ItemConfig) app.getTabs().get(0);
        assertEquals(List.of("13911111111", "13922222222", "13933333333", "1234"),
                List.of(stored.getContact1(), stored.getContact2(), stored.getContact3(), stored.getPassword()));
    }

    @Test
    public void emptyRequiredFieldIsRefusedWithItsToast() throws Exception {
        openList("ABC12345");
        NTDeviceCreateActivity form = openForm(1, IdRes.edit_button);
        // Contact 1 is blank on this form, so pressing its button shows the toast that names that
        // field.
        form.findViewById(IdRes.action_button_1).performClick();
        assertEquals("Please enter: Contact 1", ShadowToast.getTextOfLatestToast());
        type(form, IdRes.plate_edit, "");
        // With the plate cleared, the save button is hidden, not just disabled.
        assertEquals(View.GONE, form.findViewById(IdRes.save_button).getVisibility());
    }

    @Test
    public void deviceLimitAndExpiryRefusalsStay() throws Exception {
        openList("ABC12345");
        ((ItemConfig) app.getTabs().get(0)).setGroupId(0);
        NTDeviceCreateActivity form = openForm(0, IdRes.edit_button);
        type(form, IdRes.plate_edit, "ABC99999");
        form.findViewById(IdRes.save_button).performClick();
        app.setUserType(0);
        list.get().findViewById(IdRes.add_button).performClick();
        NTDeviceCreateActivity add = Robolectric.buildActivity(NTDeviceCreateActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        type(add, IdRes.plate_edit, "NEW12345");
        type(add, IdRes.sn_edit, "860000000000009");
        type(add, IdRes.sim_edit, "13800000009");
        type(add, IdRes.contact1_edit, "13900000009");
        add.findViewById(IdRes.save_button).performClick();
        // A condition that never holds simply lets about 1 s (20 rounds of 50 ms) pass, so any
        // reply has time to arrive.
        waitFor(() -> false, 20);
        assertFalse(form.isFinishing() || add.isFinishing());
        // A refusal here shows no toast and leaves both forms open.
        assertEquals(0, ShadowToast.shownToastCount());
        List<?> before = app.getTabs();
        list.pause().resume();
        waitFor(() -> app.getTabs() != before);
        assertEquals(List.of("ABC12345", "XYZ98765"), titles());
    }

    @Test
    public void serverErrorPageIsShownAndTheFormStaysOpen() throws Exception {
        // an error page that names errMsg but is no JSON, handed to the list and form tasks
        String reply = "Server Error {errMsg}";
        NTChooseViewActivity screen = openList("ABC12345");
        NTDeviceCreateActivity form = openForm(0, IdRes.edit_button);
        // Each task gets the reply directly through onPostExecute, without going over the network.
        new LoadDevicesTask(screen).onPostExecute(reply);
        assertEquals(List.of("ABC12345", "XYZ98765"), titles());
        // Disabled first, so the check below shows that the update task's error path enables it
        // again.
        NTDeviceCreateActivity.getSaveButton(form).setEnabled(false);
        Runnable[] tasks = {
                () -> new DeviceCreateUpdateTask(form).onPostExecute(reply),
                () -> new OptPasswordTask(form).onPostExecute(reply),
                () -> new SetContactTask(form).onPostExecute(reply)};
        for (Runnable task : tasks) {
            // Reset so that each task's toast is checked on its own, and an earlier toast cannot
            // pass for it.
            ShadowToast.reset();
            task.run();
            assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        }
        assertTrue(form.findViewById(IdRes.save_button).isEnabled());
        assertEquals(0, form.contactSlot);
        assertFalse(form.isFinishing());
    }
}
