/*
 * Checks the newer UI's user info, device choose and manage, device detail, reports, about and
 * help screens with a session filled as login would. session stores demotest's account fields in
 * AppShare, loads the device list from TrackingServer through nt_device_get, and registers the
 * test on the default EventBus, so events records the name of every NativeEvent the screens post.
 * Each screen is built fresh and fully set up by open, and small helpers read list rows or the
 * next started activity. stop unregisters before stopping the server, because the default EventBus
 * is shared across tests.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.model.HttpPostClient;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.activity.setting.devices.ngDeviceDetailActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.devices.ngDevicesChooseActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.devices.ngDevicesManageActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.report.ngReportAlarmLogActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.report.ngReportControlLogActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.report.ngReportMilesCountActivity;
import cn.com.lorvobex.ntotrackingv2.activity.setting.report.ngReportsCenterActivity;
import config.PreferenceKeys;
import event.NativeEvent;
import json.JsonParser;
import k1.AppPreferences;
import resourceIds.IdRes;
import response.DeviceResponse;
import server.TrackingServer;

/** The newer UI's settings, devices and reports screens, with demotest's session and devices. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * Names of the NativeEvents posted during one test, in order; tests only check whether a name
     * is present.
     */
    private final ArrayList<String> events = new ArrayList<>();

    @Before
    public void session() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
        // As ngLoginActivity stores demotest's login reply, and ngMainActivity the device list.
        AppShare share = AppShare.getInstance();
        share.setUserId("demotest");
        share.setUserName("Demo");
        share.setUserToken("3");
        share.setUserEmail("Demo group");
        share.setCity("G01");
        String reply = HttpPostClient.postRequest("nt_device_get", "nt_device_get", "$0^$G01$demotest");
        ArrayList<ItemConfig> devices = new ArrayList<>();
        for (DeviceResponse.Device row : new JsonParser().fromJson(reply, DeviceResponse.class).rows) {
            devices.add(row.toItemConfig());
        }
        share.setTabs(devices);
        // Registered after the session is filled, so only events from the screens under test are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        TrackingServer.stop();
    }

    @Subscribe
    public void onEvent(NativeEvent event) {
        events.add(event.name);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View root, int row, int id) {
        // getChildAt counts laid-out children, so row matches the adapter position only while the
        // list is unscrolled.
        return ((TextView) ((AdapterView<?>) root).getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(RecyclerView list, int position) {
        // Throws if no holder is laid out at that position, since findViewHolderForAdapterPosition
        // then returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running delayed work due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void userInfoShowsNameEmailAndTypeAndBackLeaves() {
        ngUserInfoActivity screen = open(ngUserInfoActivity.class);
        assertEquals("demotest", ((TextView) screen.findViewById(IdRes.tvName)).getText().toString());
        View list = screen.findViewById(IdRes.lv_user_info);
        // Rows 0 to 2 show the user name, the stored email value and the account type.
        assertEquals("Demo", text(list, 0, IdRes.settingValue));
        assertEquals("Demo group", text(list, 1, IdRes.settingValue));
        assertEquals("Personal user", text(list, 2, IdRes.settingValue));
        screen.findViewById(IdRes.flback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chooseDevicesFiltersAndMakesTheChosenCurrent() {
        ngDevicesChooseActivity screen = open(ngDevicesChooseActivity.class);
        RecyclerView list = screen.findViewById(IdRes.rvlist);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) screen.findViewById(IdRes.et_search)).setText("XYZ");
        // The filtered count is checked only after 200 ms of looper time.
        idle(200);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("XYZ98765", ((TextView) row(list, 0).findViewById(IdRes.tv_name)).getText().toString());
        // Choosing XYZ98765 makes it current, stores its id "2" under SELECTED_DEVICE and posts
        // EVENT_API_RECHOOSE_DEVICES.
        row(list, 0).findViewById(IdRes.button2).performClick();
        assertEquals("XYZ98765", AppShare.getInstance().getCurrentTab().getPlateNumber());
        assertEquals("2", AppPreferences.getInstance().getString(PreferenceKeys.SELECTED_DEVICE, ""));
        assertTrue(events.contains("EVENT_API_RECHOOSE_DEVICES"));
    }

    @Test
    public void manageDevicesOpensADeviceAndTheEmptyForm() {
        ngDevicesManageActivity screen = open(ngDevicesManageActivity.class);
        RecyclerView list = screen.findViewById(IdRes.rvlist);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping a row opens the detail screen with that device's id; the detail shows its plate
        // in edt_code and offers delete.
        row(list, 0).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", edit.getStringExtra("device_id"));
        ngDeviceDetailActivity detail = open(ngDeviceDetailActivity.class, edit);
        assertEquals("ABC12345", ((TextView) detail.findViewById(IdRes.edt_code)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(IdRes.btn_delete).getVisibility());

        // flnext opens the same screen with no device: empty code, "8888" in edt_sn, and no delete
        // button.
        screen.findViewById(IdRes.flnext).performClick();
        ngDeviceDetailActivity form = open(ngDeviceDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("", ((TextView) form.findViewById(IdRes.edt_code)).getText().toString());
        assertEquals("8888", ((TextView) form.findViewById(IdRes.edt_sn)).getText().toString());
        assertEquals(View.GONE, form.findViewById(IdRes.btn_delete).getVisibility());
    }

    @Test
    public void reportsCentreOpensItsThreeReports() {
        ngReportsCenterActivity screen = open(ngReportsCenterActivity.class);
        AdapterView<?> grid = screen.findViewById(IdRes.reportGrid);
        // The grid shows five items; only positions 0, 1 and 4 are checked here.
        assertEquals(5, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(ngReportAlarmLogActivity.class.getName(), nextScreen(screen));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(ngReportMilesCountActivity.class.getName(), nextScreen(screen));
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(ngReportControlLogActivity.class.getName(), nextScreen(screen));
        ngReportMilesCountActivity report = open(ngReportMilesCountActivity.class);
        // backLayout finishes the report screen.
        report.findViewById(IdRes.backLayout).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensLicences() {
        ngAboutCompanyActivity screen = open(ngAboutCompanyActivity.class);
        AdapterView<?> list = screen.findViewById(IdRes.settingList);
        assertEquals("NTO Tracking", text(list, 0, IdRes.settingValue));
        assertEquals("V1.01", text(list, 1, IdRes.settingValue));
        // Rows 2 and 3 open the privacy and software licence screens.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(ngPrivateLicenseActivity.class.getName(), nextScreen(screen));
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(ngSoftwareLicenseActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void helpShowsItsRowsAndItsNotice() {
        ngAboutHelpActivity screen = open(ngAboutHelpActivity.class);
        AdapterView<?> list = screen.findViewById(IdRes.settingList);
        assertEquals(5, list.getChildCount());
        assertEquals("型号NG004说明书", text(list, 4, IdRes.settingTitle));
        // Row 1 only shows a notice toast and leaves the help screen open.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("该版本后续待开发中，敬请留意.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTapOnARowThatASearchHasJustReplacedDoesNothing() {
        // The rows shown before a search are gone from the list the search builds: their holders
        // report position -1.
        ActivityController<ngDevicesChooseActivity> choose = Robolectric.buildActivity(ngDevicesChooseActivity.class).setup();
        // The button and row are captured before the search, so the later clicks reach the old
        // holders and not the new row 0.
        View select = row(choose.get().findViewById(IdRes.rvlist), 0).findViewById(IdRes.button2);
        ((EditText) choose.get().findViewById(IdRes.et_search)).setText("XYZ");
        idle(200);
        // Tapping the old row posts no event and changes nothing.
        select.performClick();
        assertFalse(events.contains("EVENT_API_RECHOOSE_DEVICES"));
        choose.destroy();

        ActivityController<ngDevicesManageActivity> manage = Robolectric.buildActivity(ngDevicesManageActivity.class).setup();
        View device = row(manage.get().findViewById(IdRes.rvlist), 0);
        ((EditText) manage.get().findViewById(IdRes.et_search)).setText("XYZ");
        idle(200);
        // Tapping the old row in the manage screen starts no screen.
        device.performClick();
        assertNull(shadowOf(manage.get()).getNextStartedActivity());
        manage.destroy();
    }
}
