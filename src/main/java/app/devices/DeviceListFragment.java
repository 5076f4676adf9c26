/*
 * Shows the user's devices in a list and keeps one of them marked as selected. On resume it either
 * reuses the list stored in AppShare, picking the first enabled item as the selected position, or
 * starts LoadDevicesTask, which parses the server reply, stores it in AppShare and hands it back
 * before the adapter is rebuilt. Selecting a row enables only that item, records its device id in
 * AppShare and SharedPreferences, retitles the activity and broadcasts the change. onResume reads
 * app, which only initViews assigns.
 */
package app.devices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.ChooseView.NTDeviceCreateActivity;
import cn.jpush.android.api.JPushInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.model.ItemConfig;
import resourceIds.BaseFragment;
import resourceIds.ColorRes;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class DeviceListFragment extends BaseFragment {
    private AppShare app;
    private ListView deviceList;
    private Button addButton;
    private DeviceAdapter adapter;
    private ArrayList devices;
    private String firstArgument;
    private String secondArgument;
    /**
     * This is a list position used by ScrollToNextRunnable, unlike app.setSelectedIndex, which
     * receives a device id.
     */
    private int selectedIndex = 0;
    private Context appContext = null;
    /**
     * These stay null until initViews; selectDevice checks the editor before writing.
     */
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor prefsEditor = null;
    /**
     * The activity the fragment is shown in; it starts the device screens and shows the toasts.
     */
    Context host;

    /**
     * The position is passed as "device_position"; openNewDeviceScreen sends -1 instead.
     */
    private void openDeviceScreen(int position) {
        Intent intent = new Intent(getContext(), NTDeviceCreateActivity.class);
        intent.putExtra("device_position", position);
        // The flag is chosen from host, not from the fragment; starting an activity from a
        // non-Activity context requires a new task.
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Builds a fresh adapter over the current list each time, because setDevices swaps the list
     * reference and an old adapter would keep showing the previous list.
     */
    private void refreshAdapter() {
        try {
            DeviceAdapter deviceAdapter = new DeviceAdapter(this,
                    getActivity(),
                    this.devices);
            this.adapter = deviceAdapter;
            this.deviceList.setAdapter(deviceAdapter);
            // Posting delays the scroll until the list has taken the new adapter. Any exception
            // here, such as deviceList still being null before initViews, is swallowed and leaves
            // the old adapter in place.
            this.deviceList.post(new ScrollToNextRunnable(this));
        } catch (Exception e) {

        }
    }

    private void loadDevices() {
        LoadDevicesTask loadDevicesTask = new LoadDevicesTask(this);
        // Token "4" hides the add button and queries by channel instead of user id.
        // Example: city "12", user id "7" gives "$0^$12$7".
        if ("4".equals(this.app.getUserToken())) {
            this.addButton.setVisibility(View.GONE);
            loadDevicesTask.execute(new String[]{"nt_device_get4", "$0^$" + this.app.getCity() + "$" + this.app.getChannel()});
            return;
        }
        // Other tokens use the same "$0^$city$id" shape with the user id. The result reaches this
        // fragment later through LoadDevicesTask.
        loadDevicesTask.execute(new String[]{"nt_device_get", "$0^$" + this.app.getCity() + "$" + this.app.getUserId()});
    }

    /**
     * These package-level static bridges let the listener, task and runnable classes read and
     * change this fragment's private state.
     */
    static AppShare getApp(DeviceListFragment deviceListFragment) {
        return deviceListFragment.app;
    }

    static int getSelectedIndex(DeviceListFragment deviceListFragment) {
        return deviceListFragment.selectedIndex;
    }

    static ListView getDeviceListView(DeviceListFragment deviceListFragment) {
        return deviceListFragment.deviceList;
    }

    static ArrayList getDevices(DeviceListFragment deviceListFragment) {
        return deviceListFragment.devices;
    }

    /**
     * This only swaps the reference; the adapter keeps the old list until refreshDeviceList builds
     * a new one.
     */
    static void setDevices(DeviceListFragment deviceListFragment, ArrayList devices) {
        deviceListFragment.devices = devices;
    }

    static void onDeviceSelected(DeviceListFragment deviceListFragment, int position) {
        deviceListFragment.selectDevice(position);
    }

    static void onAddDeviceClick(DeviceListFragment deviceListFragment) {
        deviceListFragment.openNewDeviceScreen();
    }

    static void onEditDeviceClick(DeviceListFragment deviceListFragment, int position) {
        deviceListFragment.openDeviceScreen(position);
    }

    static void refreshDeviceList(DeviceListFragment deviceListFragment) {
        deviceListFragment.refreshAdapter();
    }

    /**
     * Enables exactly one device and disables the rest. The app keeps that device's device_id (its
     * getDeviceId()) and not the index.
     */
    private void selectDevice(int position) {
        // One try covers the whole loop. An exception, such as an item with null settings, stops
        // it midway, leaves later items' flags unchanged and skips setTabs and
        // notifyDataSetChanged, while selectedIndex is still set below.
        try {
            for (int i = 0; i < this.devices.size(); i++) {
                if (i == position) {
                    ((ItemConfig) this.devices.get(i)).setEnabled(true);
                    this.app.setSelectedIndex(((ItemConfig) this.devices.get(i)).getDeviceId());
                    if (this.prefsEditor != null) {
                        // Example: device id 42 is stored as the string "42" under the package
                        // name plus ".app_rember_choose_device_id".
                        this.prefsEditor.putString(getActivity().getPackageName()
                                + ".app_rember_choose_device_id", ((ItemConfig) this.devices.get(i)).getDeviceId() + "");
                        // commit writes synchronously, so the choice is on disk before the title
                        // and broadcast steps run.
                        this.prefsEditor.commit();
                    }
                    // The main screen's title names the selected device and tells the control tab, as
                    // DeviceListLoadTask does.
                    TextView titleView = getActivity().findViewById(IdRes.titleText);
                    titleView.setText(((ItemConfig) this.devices.get(i)).getPlateNumber());
                    // An online value of "1" picks the online colour; any other value picks the
                    // offline colour.
                    titleView.setTextColor(getActivity().getColor(((ItemConfig) this.devices.get(i)).settings.getOnline().equals("1") ? ColorRes.online : ColorRes.offline));
                    Intent intent = new Intent();
                    intent.setAction("com." + getActivity().getPackageName() + ".refreshSelectCph");
                    getActivity().sendBroadcast(intent);
                } else {
                    ((ItemConfig) this.devices.get(i)).setEnabled(false);
                }
            }
            // Storing the flagged list back in the app lets onResume, when caching is off, recover
            // the selection from the enabled flags.
            this.app.setTabs(this.devices);
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        this.selectedIndex = position;
    }

    private void openNewDeviceScreen() {
        Intent intent = new Intent(getContext(), NTDeviceCreateActivity.class);
        // -1 marks a new device, while edit clicks pass row positions of 0 or more.
        intent.putExtra("device_position", -1);
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unhandled by this fragment.
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_device_list;
    }

    @Override
    public void initViews(Bundle bundle) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 for the full-screen background.
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmapOptions.inPurgeable = true;
        bitmapOptions.inInputShareable = true;
        InputStream stream = this.getResources().openRawResource(DrawableRes.device_list_background);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, bitmapOptions);
        try {
            stream.close();
        } catch (IOException e) {
            // nothing is left to release
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), bitmap);
        this.getActivity().getWindow().setBackgroundDrawable(bitmapDrawable);
        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        // host must be set before LoadDevicesTask finishes, because parseDevices shows its toast
        // through owner.host.
        this.host = this.context;
        // The cast throws ClassCastException unless the Application is an AppShare.
        this.app = (AppShare) getContext().getApplicationContext();
        // The list starts empty, so the refreshAdapter call below shows no rows until onResume
        // supplies a list.
        this.devices = new ArrayList();
        this.appContext = getContext().getApplicationContext();
        // Private preferences file named after the package plus ".APP_REMENBER"; selectDevice
        // writes the chosen device id into it.
        this.prefs = this.appContext.getSharedPreferences(getContext().getPackageName() + ".APP_REMENBER", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.deviceList = this.rootView.findViewById(IdRes.device_list);
        this.deviceList.setOnItemClickListener(new ListItemClickListener(this));
        this.addButton = (Button) this.rootView.findViewById(IdRes.add_device_button);
        this.addButton.setOnClickListener(new AddDeviceClickListener(this));
        try {
            // A null token or "4" hides the add button.
            if ((this.app.getUserToken() == null || this.app.getUserToken().equals("4"))) {
                this.addButton.setVisibility(View.GONE);
            } else {
                this.addButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        refreshAdapter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.firstArgument = getArguments().getString("param1");
            this.secondArgument = getArguments().getString("param2");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with JPushInterface.onResume in onResume.
        JPushInterface.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(getContext());
        // A null user id ends the whole process, not just this screen.
        if (this.app.getUserId() == null) {
            System.exit(0);
        }
        // With the cache flag off, the app's stored list is reused. Example: flags false, true,
        // true give selectedIndex 1; if no item is enabled, selectedIndex keeps its previous
        // value.
        if (!this.app.isCacheEnabled()) {
            this.devices = this.app.getTabs();
            for (int i = 0; i < this.devices.size(); i++) {
                if (((ItemConfig) this.devices.get(i)).isEnabled()) {
                    this.selectedIndex = i;
                    break;
                }
            }
            refreshAdapter();
            return;
        }
        // Otherwise the list is fetched again, and the adapter is rebuilt when the task finishes.
        loadDevices();
    }
}
