/*
 * Runs as a single Robolectric test that starts a TrackingServer, registers outside activities for
 * SMS and navigation intents, opens the first screen, then plays the text steps after an opening
 * 500 ms wait. stack mirrors the activity back stack: open pushes a screen and pauses and stops
 * the one below, follow pushes activities the app starts and pops finished ones, and restart
 * rebuilds it all. run parses each step and finds its views through find and first, starting from
 * root, the showing dialog or else the top activity. settle then lets the looper and request
 * threads work, and report prints and saves the screen.
 */
package start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import cn.com.lorvobex.AppShare;
import server.TrackingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the app under Robolectric the way Android does, the
 * Application and then the launcher activity (or -Dactivity=class), with the tracking server
 * stand-in on 127.0.0.1 and a phone's SMS and map apps, and carries out the steps of -Dsteps="a;b"
 * or -Dsteps.file=FILE (lines starting with # skipped): click:, longclick:ID_OR_TEXT, type:ID=TEXT
 * (type:=TEXT the dialog's field), row:N[=ID_OR_TEXT], back, wait:MS, restart, swipe:ID=X,Y X,Y..,
 * pinch:ID=FACTOR, rotate:ID=DEGREES, date:YYYY-MM-DD, time:HH:MM, fix:LAT,LNG. After each step it
 * writes target/screens/NN.png and prints the texts on screen, toasts, dialogs and started activities.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Bottom activity first, top last; every lifecycle move goes through this list, so screens
     * below the top stay stopped as on a phone.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * How many of the shown toasts report has printed already, so each toast is printed once.
     */
    private int toasts;
    /**
     * The dialog seen by the previous report; a dialog that stays open is announced only once.
     */
    private Dialog lastDialog;

    @Test
    public void start() throws Exception {
        System.setProperty("nt.server", TrackingServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Each row gives a package, an intent action and a data scheme; registering an activity
        // for them makes such intents resolve to a target, as when those apps are installed.
        String[][] phoneApps = {{"com.android.messaging", Intent.ACTION_SENDTO, "smsto"}, {"com.google.android.apps.maps", Intent.ACTION_VIEW, "google.navigation"},
                {"com.autonavi.minimap", Intent.ACTION_VIEW, "androidamap"}, {"com.baidu.BaiduMap", Intent.ACTION_VIEW, "bdapp"}};
        for (String[] phoneApp : phoneApps) {
            // The component only has to exist, so its class name is the package plus ".Main".
            ComponentName component = new ComponentName(phoneApp[0], phoneApp[0] + ".Main");
            packages.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(phoneApp[1]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(phoneApp[2]);
            packages.addIntentFilterForActivity(component, filter);
        }
        String name = System.getProperty("activity", "");
        // -Dactivity takes a full class name, which is opened in place of the launcher screen.
        open(name.isEmpty() ? launcher() : new Intent().setClassName(app, name));
        // The opening wait is step 0, so the first screenshot shows the first screen after its
        // early requests settle.
        List<String> steps = new ArrayList<>(List.of("wait:500"));
        String file = System.getProperty("steps.file", "");
        // steps.file wins over steps. Its lines are joined with ';' after # lines are dropped, so
        // both sources split the same way, and blank steps are skipped.
        String line = file.isEmpty() ? System.getProperty("steps", "") : Files.readAllLines(Paths.get(file)).stream()
                .filter(l -> !l.trim().startsWith("#")).collect(Collectors.joining(";"));
        for (String step : line.split(";")) {
            if (!step.trim().isEmpty()) {
                steps.add(step.trim());
            }
        }
        // Each step gets 300 ms of settling and then a report, so screenshot NN matches step NN.
        for (int i = 0; i < steps.size(); i++) {
            System.out.println("== step " + i + ": " + steps.get(i));
            run(steps.get(i));
            settle(300);
            report(i);
        }
    }

    private Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // The same launch intent the home screen would use for this package.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Opens the activity over the current one, which is paused and then stopped as on a phone. */
    private void open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The lower screen pauses before the new one is created and stops after it is resumed,
            // the order Android uses when one activity covers another.
            below.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    /** Closes the app and starts it again from its launcher: preferences stay, screens and session go. */
    private void restart() throws Exception {
        // A showing dialog is dismissed first, so it does not outlive its activity's destroy.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Only the top activity is resumed, so it is paused and stopped before destroy; the ones
        // below are already stopped and are only destroyed.
        stack.remove(stack.size() - 1).pause().stop().destroy();
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).destroy();
        }
        AppShare app = (AppShare) RuntimeEnvironment.getApplication();
        // Every instance field is copied from a newly built AppShare onto the running application,
        // so its state becomes that of a new instance. Static fields are left alone, and onCreate
        // then runs again as on a cold start.
        AppShare fresh = new AppShare();
        for (Field field : AppShare.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(app, field.get(fresh));
            }
        }
        app.onCreate();
        open(launcher());
    }

    private Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Steps and reports act inside a showing dialog, because it covers the activity.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    private void run(String step) throws Exception {
        // A step is name:arg, and the limit of 2 keeps later colons in arg, so "time:08:30" gives
        // arg "08:30". key is arg up to the first '='. value is what follows it, or the whole arg
        // when there is no '=' because indexOf then gives -1. "pinch:map=2" gives key "map" and
        // value "2"; "type:=abc" gives an empty key.
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.substring(arg.indexOf('=') + 1);
        switch (parts[0]) {
            case "click":
                find(root(), arg).performClick();
                break;
            case "longclick":
                find(root(), arg).performLongClick();
                break;
            case "type":
                ((EditText) (key.isEmpty() ? first(root(), v -> v instanceof EditText && v.isShown()) : find(root(), key))).setText(value);
                break;
            case "row":
                // row:N clicks row N; row:N=X clicks the view X inside that row.
                chooseRow(root(), Integer.parseInt(key), arg.contains("=") ? value : null);
                break;
            case "restart":
                restart();
                break;
            case "swipe":
                View view = find(root(), key);
                // Points are fractions of the view's size, separated by spaces: "0.5,0.8 0.5,0.2"
                // on a view 1000 px tall runs from y 800 to y 200.
                String[] points = value.trim().split("\\s+");
                float[][] p = new float[points.length][];
                for (int i = 0; i < points.length; i++) {
                    String[] xy = points[i].split(",");
                    p[i] = new float[] {Float.parseFloat(xy[0]) * view.getWidth(), Float.parseFloat(xy[1]) * view.getHeight()};
                }
                // Each segment is cut into 8 steps, so n points make 8(n−1)+1 samples and a swipe
                // needs at least two points. k is held to the last segment, so the final sample, i
                // = 8(n−1), has t = 1 and lands exactly on the last point. Two points give nine
                // samples, t = 0, 1/8 … 1.
                float[][] path = new float[(p.length - 1) * 8 + 1][];
                for (int i = 0; i < path.length; i++) {
                    int k = Math.min(i / 8, p.length - 2);
                    float t = (i - k * 8) / 8f;
                    path[i] = new float[] {p[k][0] + (p[k + 1][0] - p[k][0]) * t, p[k][1] + (p[k + 1][1] - p[k][1]) * t};
                }
                touch(view, path);
                break;
            case "pinch":
            case "rotate":
                View map = find(root(), key);
                // Two fingers on opposite sides of a circle around the view's centre, with a
                // radius of a quarter of the smaller side. A pinch of 2 on a 1000 px square view
                // starts them 500 px apart and ends them 1000 px apart.
                float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f, r = Math.min(cx, cy) / 2;
                float[][][] fingers = new float[2][11][];
                for (int s = 0; s <= 10; s++) {
                    // Over samples 0 to 10, scale goes linearly from 1 to FACTOR, or the angle
                    // from 0 to DEGREES, while the other stays fixed.
                    double scale = parts[0].equals("pinch") ? 1 + (Float.parseFloat(value) - 1) * s / 10 : 1;
                    double angle = parts[0].equals("rotate") ? Math.toRadians(Float.parseFloat(value) * s / 10) : 0;
                    for (int f = 0; f < 2; f++) {
                        // The f·π offset puts the second finger directly opposite the first.
                        fingers[f][s] = new float[] {(float) (cx + r * scale * Math.cos(angle + f * Math.PI)), (float) (cy + r * scale * Math.sin(angle + f * Math.PI))};
                    }
                }
                touch(map, fingers[0], fingers[1]);
                break;
            case "date":
                String[] date = arg.split("-");
                ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "time":
                // arg is HH:MM, split into hour and minute for the time picker, which is then
                // confirmed the same way.
                String[] time = arg.split(":");
                ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "fix":
                LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
                // The fix goes to every enabled provider, so a listener on any of them receives
                // it, stamped with the current wall time and elapsed realtime.
                for (String provider : manager.getProviders(true)) {
                    Location fix = new Location(provider);
                    fix.setLatitude(Double.parseDouble(arg.split(",")[0]));
                    fix.setLongitude(Double.parseDouble(arg.split(",")[1]));
                    fix.setAccuracy(5);
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(manager).simulateLocation(fix);
                }
                break;
            case "back":
                // Back reaches a showing dialog first; otherwise a key down and up pair goes to
                // the top activity, as from a hardware key.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            default:
                // An unknown step name stops the whole run.
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Presses one finger at the first point of each path, moves them together through the rest and lifts them. */
    private void touch(View view, float[][]... fingers) {
        // Every finger's path must have as many samples as finger 0's, which sets the number of
        // moves.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
        for (int f = 0; f < fingers.length; f++) {
            properties[f] = new MotionEvent.PointerProperties();
            properties[f].id = f;
            properties[f].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[f] = new MotionEvent.PointerCoords();
        }
        long down = SystemClock.uptimeMillis();
        int last = fingers[0].length - 1;
        for (int s = 0; s <= last; s++) {
            for (int f = 0; f < fingers.length; f++) {
                coords[f].x = fingers[f][s][0];
                coords[f].y = fingers[f][s][1];
                if (s == 0) {
                    // At the first sample the fingers go down one at a time: finger 0 with
                    // ACTION_DOWN and one pointer, then finger f with POINTER_DOWN at index f and
                    // f+1 pointers. The count makes each event hold only the fingers already down.
                    send(view, down, f == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | f << MotionEvent.ACTION_POINTER_INDEX_SHIFT, f + 1, properties, coords);
                }
            }
            if (s > 0) {
                // Later samples move all fingers together in a single event.
                send(view, down, MotionEvent.ACTION_MOVE, fingers.length, properties, coords);
            }
            // 20 ms of looper time per sample gives the gesture a steady pace and runs what the
            // view posts between moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fingers lift in reverse order: each later finger gets POINTER_UP while still counted,
        // and finger 0 ends with ACTION_UP alone.
        for (int f = fingers.length - 1; f >= 0; f--) {
            send(view, down, f == 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | f << MotionEvent.ACTION_POINTER_INDEX_SHIFT, f + 1, properties, coords);
        }
    }

    private void send(View view, long down, int action, int count, MotionEvent.PointerProperties[] properties, MotionEvent.PointerCoords[] coords) {
        // down stays the press time while each event carries the current uptime, so the view sees
        // elapsed time between samples; each event is recycled right after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets background work and the main looper run for the given time, following started activities. */
    private void settle(long millis) throws RuntimeException {
        // Each round idles 50 ms of looper time and sleeps 50 ms of real time for request threads.
        // t runs from 0 to millis inclusive, so 300 ms means seven rounds. Checked exceptions from
        // follow are rethrown unchecked.
        for (long t = 0; t <= millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
                follow();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void follow() throws Exception {
        Intent next;
        // Activities in the app's own package are opened and pushed. Any other intent is only
        // printed with its data and extras, except that a permission request is granted first.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("started: " + next);
                open(next);
            } else {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // the user allows what the app asks for
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
                }
                // Array extras such as permission names are joined with commas so they print
                // readably.
                Bundle extras = next.getExtras() == null ? new Bundle() : next.getExtras();
                System.out.println("started: " + next + " data " + next.getDataString() + " extras "
                        + extras.keySet().stream().map(k -> k + "=" + (extras.get(k) instanceof String[] ? String.join(",", (String[]) extras.get(k)) : extras.get(k))).collect(Collectors.joining(", ")));
            }
        }
        // Finished activities below the top are simply destroyed, since they are already stopped.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
            }
        }
        // A finishing top is paused, stopped and destroyed, and the one below is restarted and
        // resumed. This repeats while more than one screen is left, so the last screen always
        // stays on the stack.
        while (stack.size() > 1 && current().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    private View find(View view, String key) {
        // key is tried as an id name first; getIdentifier gives 0 when no such name exists.
        // Failing that, the first shown TextView whose whole text equals key is used, so
        // "click:OK" works on a button's label.
        int id = view.getResources().getIdentifier(key, "id", view.getContext().getPackageName());
        View found = id != 0 ? view.findViewById(id) : null;
        found = found != null ? found : first(view, v -> v instanceof TextView && key.contentEquals(((TextView) v).getText()) && v.isShown());
        if (found == null) {
            throw new IllegalArgumentException("no view with id name or text " + key);
        }
        return found;
    }

    /**
     * Depth-first with the view itself first, so the first match in layout order wins.
     */
    private View first(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls list row n into view and clicks it, or the view with the given id name or text inside it. */
    private boolean chooseRow(View view, int row, String key) {
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            // setSelection scrolls the row into place, and the idle lets the list lay it out.
            // Children are numbered from the first visible position, hence the subtraction.
            list.setSelection(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View child = list.getChildAt(row - list.getFirstVisiblePosition());
            // Without a key the row is tapped through performItemClick, which calls the list's
            // item click listener.
            return key != null ? find(child, key).performClick() : list.performItemClick(child, row, list.getItemIdAtPosition(row));
        }
        if (view instanceof RecyclerView && view.isShown()) {
            ((RecyclerView) view).scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // findViewHolderForAdapterPosition only finds the row once the scroll and layout have
            // run.
            View child = ((RecyclerView) view).findViewHolderForAdapterPosition(row).itemView;
            return key != null ? find(child, key).performClick() : child.performClick();
        }
        // The result is what the click returned, so a click nobody handled lets the search go on
        // to later lists; false means no shown list took the click.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (chooseRow(((ViewGroup) view).getChildAt(i), row, key)) {
                return true;
            }
        }
        return false;
    }

    private void report(int step) throws Exception {
        System.out.println("activity: " + current().getClass().getName());
        View root = root();
        printTexts(root);
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Continues from the last printed toast, so each toast appears once across reports.
        for (; toasts < shown.size(); toasts++) {
            // Reads the text field from the toast's shadow.
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Announced only when a different dialog is showing than at the last report.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            System.out.println("dialog shown");
        }
        lastDialog = dialog;
        new File("target/screens").mkdirs();
        View screen = current().getWindow().getDecorView();
        // Width and height are at least 1, so a view not yet laid out still yields a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (root != screen) {
            // A showing dialog is drawn centred over the activity, which is dimmed with
            // half-transparent black.
            canvas.drawColor(0x80000000);
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        // The two-digit step number, so step 3 is written as 03.png and files sort in step order.
        String png = String.format("target/screens/%02d.png", step);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }

    private void printTexts(View view) {
        // Hidden views and everything under them are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                // A view whose id has no resource name throws here, and its text is printed with
                // an empty id.
                id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // a view without an id name
            }
            System.out.println("  text " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof MapView) {
            MapStatus status = ((MapView) view).getMap().getMapStatus();
            // A map prints its zoom, rotation and centre, which the texts alone would not show.
            System.out.println("  map: zoom " + status.zoom + ", rotation " + status.rotate + ", centre " + status.target.latitude + "," + status.target.longitude);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
