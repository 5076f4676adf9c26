/*
 * Lets the user pick the current device from AppShare's device list, with a plate-number search
 * and a scroll that brings the selected row into view. The activity keeps the full list and the
 * shown subset, and does its work through handler messages. Message 1003, from
 * DeviceChooseTextWatcher, refilters the list. Message 1000, from DeviceChooseItemListener,
 * rebuilds the adapter after a pick. Message 1001, sent from onInit and after each 1000, scrolls.
 * Every refresh builds a new DeviceChooseAdapter over shownDevices as it stands at that moment.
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

public class ngDevicesChooseActivity extends MBBaseActivity {

    private FrameLayout backLayout;
    private FrameLayout closeLayout;
    private ImageView avatarView;
    private EditText searchEdit;
    private RecyclerView deviceList;
    private RelativeLayout emptyLayout;

    /**
     * This is a position in shownDevices. AppShare's selected index holds a device id instead,
     * and onInit converts between them.
     */
    private int selectedIndex;
    /**
     * onInit points both fields at the same list from AppShare. Filtering replaces shownDevices
     * with a new list, and clearing the search points it back at allDevices.
     */
    private ArrayList<ItemConfig> allDevices = new ArrayList<>();
    private ArrayList<ItemConfig> shownDevices = new ArrayList<>();

    View.OnClickListener clickListener = new DeviceChooseClickListener(this);

    /**
     * Raw-typed accessors that let the package's listeners and scroll task reach these private
     * fields from outside the class.
     */
    static ArrayList getShownDevices(ngDevicesChooseActivity bindActivity) {
        return bindActivity.shownDevices;
    }

    static RecyclerView getRecyclerView(ngDevicesChooseActivity bindActivity) {
        return bindActivity.deviceList;
    }

    /**
     * Called by DeviceChooseItemListener with the tapped position, before it posts message 1000.
     */
    static void setSelectedIndex(ngDevicesChooseActivity bindActivity, int i) {
        bindActivity.selectedIndex = i;
    }

    /**
     * Called on every refresh: a new adapter and layout manager replace the old ones, so the list
     * redraws from whatever shownDevices holds now.
     */
    private void setupAdapter() {
        DeviceChooseAdapter adapter = new DeviceChooseAdapter(this);
        adapter.setItems(this.shownDevices);
        adapter.setListener(new DeviceChooseItemListener(this));
        this.deviceList.setAdapter(adapter);
        this.deviceList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void scheduleScroll(int i) {
        this.deviceList.postDelayed(new ScrollToPositionTask(this, i), 200L);
    }

    // 1000: rebuild the list, 1001: scroll to the selected device, 1003: filter by search text
    @Override
    public boolean handleMessage(Message msg) {
        int i = msg.what;
        if (i != 1000) {
            if (i != 1001) {
                if (i == 1003) {
                    // The search is trimmed and matched as a case-sensitive substring of each
                    // plate number; for example, "A1" keeps "XA12" but not "xa12".
                    String trim = this.searchEdit.getText().toString().trim();
                    if (trim.length() > 0) {
                        this.shownDevices = new ArrayList<>();
                        for (i = 0; i < this.allDevices.size(); i++) {
                            if (this.allDevices.get(i).getPlateNumber().contains(trim)) {
                                this.shownDevices.add(this.allDevices.get(i));
                            }
                        }
                    } else {
                        // An empty search shows the full list itself, not a copy of it.
                        this.shownDevices = this.allDevices;
                    }
                    setupAdapter();
                }
            } else if (this.selectedIndex < this.shownDevices.size() - 5) {
                i = this.selectedIndex;
                if (i > 7) {
                    scheduleScroll(i + 4);
                }
            }
        } else {
            setupAdapter();
            // After a pick, message 1001 follows 200 ms later, so the scroll check uses the
            // selectedIndex the item listener just set.
            this.mainHandler.sendEmptyMessageDelayed(1001, 200L);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_choose_devices;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        ((TextView) findViewById(IdRes.tv_title)).setText(getResources().getString(StringRes.choose_devices));
        this.backLayout = findViewById(IdRes.flback);
        this.backLayout.setVisibility(View.VISIBLE);
        this.closeLayout = findViewById(IdRes.flnext);
        this.avatarView = findViewById(IdRes.iv_right);
        this.closeLayout.setVisibility(View.VISIBLE);
        this.avatarView.setBackgroundResource(BackgroundRes.user_default);
        this.searchEdit = findViewById(IdRes.et_search);
        this.deviceList = findViewById(IdRes.rvlist);
        this.emptyLayout = findViewById(IdRes.empty_view);
        ArrayList<ItemConfig> tabs = AppShare.getInstance().getTabs();
        this.allDevices = tabs;
        this.shownDevices = tabs;
        // Chosen once from the full list; the filter in handleMessage leaves these visibilities
        // unchanged.
        if (this.shownDevices.size() > 0) {
            this.deviceList.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
        } else {
            this.deviceList.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
        setupAdapter();
        RecyclerStyler.apply(this.deviceList);
        // Converts the stored device id into a position in the list shown.
        this.selectedIndex = AppShare.getInstance().getTabIndexById(AppShare.getInstance().getSelectedIndex());
        this.mainHandler.sendEmptyMessageDelayed(1001, 1000L);
    }

    @Override
    public void initData() {
        this.backLayout.setOnClickListener(this.clickListener);
        this.closeLayout.setOnClickListener(this.clickListener);
        this.searchEdit.addTextChangedListener(new DeviceChooseTextWatcher(this));
    }

    /**
     * Events and network data from the base class are not handled here.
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
