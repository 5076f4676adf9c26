/*
 * Shows one device on a map, with only a back button in the title bar. onInit parses the device_id
 * extra, looks up the device when the id is above zero and adds a MapFragment set to that device.
 * Requests, network callbacks and messages are not handled here, and clicks go to
 * LocationBackListener.
 */
package cn.com.lorvobex.ntotrackingv2.activity.tracking;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.R;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import config.PreferenceKeys;
import event.EventInfo;
import k1.AppPreferences;
import app.mapview.MapFragment;
import app.model.ItemConfig;


public class ngLocationActivity extends MBBaseActivity {

    private FrameLayout backLayout;
    private FrameLayout menuLayout;
    private ImageView menuIcon;

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private MapFragment trackFragment;

    private ItemConfig device;

    private int currentPage = 0; 

    @Override
    public int getLayoutId() {
        return R.layout.activity_ng_location;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        TextView titleView = findViewById(R.id.titleCenter);
        // A fixed literal, not a string resource, so it does not follow the app's language
        // setting.
        titleView.setText("设备定位");
        // Must parse as an integer. An id of 0 or less leaves device null, and the fragment then
        // receives null.
        String deviceId = getIntent().getStringExtra("device_id");

        if (Integer.parseInt(deviceId) > 0) {
            device = AppShare.getInstance().getTabById(Integer.parseInt(deviceId));
        }

        backLayout = findViewById(R.id.titleLeftLayout);
        backLayout.setVisibility(View.VISIBLE);
        menuLayout = findViewById(R.id.titleRightLayout);
        menuIcon = findViewById(R.id.titlebar_image_right);
        // The right-hand menu is hidden, so of the two listeners set in initData only the back one
        // can fire.
        menuLayout.setVisibility(View.GONE);

        initFragment();

    }

    private void initFragment() {
        // Written before the fragment is built, as on the other map screens.
        AppPreferences.getInstance().put(PreferenceKeys.MAP_SHOWN_KEY, PreferenceKeys.MAP_SHOWN);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        trackFragment = new MapFragment();
        trackFragment.setPage("ntotracking.location.home");
        // The device looked up in onInit is the one shown.
        trackFragment.setDevice(device);
        currentPage = 0;
        transaction.add(R.id.content, trackFragment, trackFragment.getClass().getName());
        // commit schedules the add. The map appears after onInit returns.
        transaction.commit();
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(clickListener);
        menuLayout.setOnClickListener(clickListener);
    }

    /**
     * Errors, data and empty events are all ignored, since this screen sends no request.
     */
    @Override
    public void onErrorEvent(EventInfo error) {

    }

    @Override
    public void onNetworkData(String requestName, Object responseData) {

    }

    @Override
    public void onEmptyEvent(EventInfo error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    /**
     * Built during construction with this. initData attaches it to both title-bar areas.
     */
    View.OnClickListener clickListener = new LocationBackListener(this);


}
