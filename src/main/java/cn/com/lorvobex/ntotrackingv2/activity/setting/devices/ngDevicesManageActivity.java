/*
 * Lists AppShare's devices for management, with a plate-number search. An add frame opens
 * ngDeviceDetailActivity for a new device, and tapping a row opens the detail screen for that
 * device. The activity keeps the full list and the filtered subset. DeviceManageTextWatcher posts
 * message 1003, and handleMessage rebuilds shownDevices and creates a fresh DeviceListAdapter.
 * Unlike the choose screen, it tracks no selection and schedules no scroll.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.devices;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import event.EventInfo;
import app.model.ItemConfig;
import resourceIds.BackgroundRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import utils.RecyclerStyler;

import java.util.ArrayList;

public class ngDevicesManageActivity extends MBBaseActivity {

    private FrameLayout backLayout;
    private FrameLayout addLayout;
    private ImageView addIcon;
    private EditText searchEdit;
    private RecyclerView deviceList;
    private RelativeLayout emptyLayout;

    /**
     * onInit sets both fields to the same AppShare list. A non-empty search replaces shownDevices
     * with a new list, and an empty one points it back at allDevices.
     */
    private ArrayList<ItemConfig> allDevices = new ArrayList<>();
    private ArrayList<ItemConfig> shownDevices = new ArrayList<>();

    View.OnClickListener clickListener = new DeviceManageClickListener(this);

    /**
     * Lets DeviceManageItemListener map a row position to a device in the list currently shown.
     */
    static ArrayList getShownDevices(ngDevicesManageActivity bindActivity) {
        return bindActivity.shownDevices;
    }

    /**
     * Runs at start and after each filter pass. Every call replaces the adapter and layout
     * manager, and the new DeviceManageItemListener reads shownDevices at tap time.
     */
    private void setupAdapter() {
        DeviceListAdapter adapter = new DeviceListAdapter(this);
        adapter.setDevices(this.shownDevices);
        adapter.setListener(new DeviceManageItemListener(this));
        this.deviceList.setAdapter(adapter);
        this.deviceList.setLayoutManager(new LinearLayoutManager(this));
    }

    // 1003: filter the list by the search text
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1003) {
            // The text is trimmed and matched case-sensitively inside plate numbers; with devices
            // "AB12" and "CD34", typing " 12 " keeps only "AB12".
            String trim = this.searchEdit.getText().toString().trim();
            if (trim.length() > 0) {
                this.shownDevices = new ArrayList<>();
                for (int i = 0; i < this.allDevices.size(); i++) {
                    if (this.allDevices.get(i).getPlateNumber().contains(trim)) {
                        this.shownDevices.add(this.allDevices.get(i));
                    }
                }
            } else {
                this.shownDevices = this.allDevices;
            }
            setupAdapter();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_manage_devices;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        ((TextView) findViewById(IdRes.tv_title)).setText(getString(StringRes.manage_devices));
        this.backLayout = findViewById(IdRes.flback);
        this.backLayout.setVisibility(View.VISIBLE);
        this.addLayout = findViewById(IdRes.flnext);
        this.addIcon = findViewById(IdRes.iv_right);
        this.addLayout.setVisibility(View.VISIBLE);
        this.addIcon.setBackgroundResource(BackgroundRes.add_add);
        this.searchEdit = findViewById(IdRes.et_search);
        this.deviceList = findViewById(IdRes.rvlist);
        this.emptyLayout = findViewById(IdRes.empty_view);
        ArrayList<ItemConfig> tabs = AppShare.getInstance().getTabs();
        this.allDevices = tabs;
        this.shownDevices = tabs;
        // Set once from the full list; filtering down to zero rows later does not show the empty
        // view.
        if (this.shownDevices.size() > 0) {
            this.deviceList.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
        } else {
            this.deviceList.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        setupAdapter();
        RecyclerStyler.apply(this.deviceList);
    }

    @Override
    public void initData() {
        // Back and add share one listener, which picks the action by view id.
        this.backLayout.setOnClickListener(this.clickListener);
        this.addLayout.setOnClickListener(this.clickListener);
        this.searchEdit.addTextChangedListener(new DeviceManageTextWatcher(this));
    }

    /**
     * Base-class event and network callbacks are left empty.
     */
    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onNetworkData(String tag, Object data) {
    }
}
