/*
 * Opens the alarm list screen for the session MapsTestSupport sets up, which has device 1 of
 * demotest as current. It checks the rows built from TrackingServer's alarm table, both for the
 * default query and for a day chosen in the date picker. Replies come from worker threads, so each
 * check follows MapsTestSupport.waitFor, which also moves the looper clock ahead.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import static app.map.MapsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.map.MapsTestSupport;
import resourceIds.IdRes;
import server.ServerTables;

/** The alarm list of the older UI, for device 1 of demotest. */
@RunWith(RobolectricTestRunner.class)
public class NTAlarmsListActivityTest {
    @Before
    public void login() throws Exception {
        MapsTestSupport.login();
    }

    @After
    public void close() {
        MapsTestSupport.logout();
    }

    private static String row(ListAdapter adapter, int position, int id) {
        // Builds the row view from the adapter without a parent, so the rows need not be laid out.
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDeviceAlarmsAndThoseOfAChosenDay() throws Exception {
        NTAlarmsListActivity activity = Robolectric.buildActivity(NTAlarmsListActivity.class).setup().get();
        ListView list = activity.findViewById(IdRes.alarm_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("ABC12345  2026-12-14 08:12:00", row(list.getAdapter(), 0, IdRes.alarmItemTitle));
        assertEquals("Over speed  Over speed", row(list.getAdapter(), 0, IdRes.alarmItemType));
        assertEquals("Processed 2026-12-13 20:30:00", row(list.getAdapter(), 1, IdRes.alarmItemProcess));

        activity.findViewById(IdRes.date_button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 11 is December.
        picker.updateDate(2026, 11, 13);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's date callback before the confirm button sends the new query.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(IdRes.confirm_button).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("ABC12345  2026-12-13 20:05:00", row(list.getAdapter(), 0, IdRes.alarmItemTitle));
    }

    @Test
    public void anAlarmWithoutPositionEndsTheListWithoutClosingTheScreen() throws Exception {
        // Copied so the table's own row stays as it was; the copy gets a new time and blank
        // coordinates and is appended to the table.
        Map<String, String> alarm = new LinkedHashMap<>(ServerTables.rows("alarms").get(1));
        alarm.put("alarm_time", "2026-12-12 10:00:00");
        for (String key : new String[]{"real_lng", "real_lat", "def_lng", "def_lat"}) {
            alarm.put(key, "");
        }
        ServerTables.rows("alarms").add(alarm);
        ActivityController<NTAlarmsListActivity> screen = Robolectric.buildActivity(NTAlarmsListActivity.class).setup();
        ListView list = screen.get().findViewById(IdRes.alarm_list);
        // The count stays at the two alarms shown by default, so the alarm without a position adds
        // no row.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Destroying the screen must not throw after that reply.
        screen.destroy();
    }
}
