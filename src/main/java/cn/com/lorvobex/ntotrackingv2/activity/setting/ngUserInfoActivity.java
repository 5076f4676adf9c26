/*
 * Shows a header with AppShare's user id and a list of five setting rows built from AppShare
 * values and string resources. onInit finds the views, sets the header and calls loadInfoItems,
 * which hands the rows to a SettingAdapter. initData attaches one shared listener to the back
 * frame and the right-hand frame.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import adapter.SettingAdapter;
import event.EventInfo;
import resourceIds.BackgroundRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import bean.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class ngUserInfoActivity extends MBBaseActivity {

    private FrameLayout backLayout;
    private FrameLayout logoutLayout;
    private ImageView avatarView;
    private TextView nameView;
    private ListView infoList;

    View.OnClickListener clickListener = new UserInfoBackListener(this);

    /**
     * Rows go to the adapter in the order they are added. The first three carry values from
     * AppShare, and the last two have a title and no value.
     */
    private void loadInfoItems() {
        List<SettingItem> items = new ArrayList();

        SettingItem item = new SettingItem();
        item.setTitle(getString(StringRes.birthday));
        item.setValue(AppShare.getInstance().getUserName());
        items.add(item);

        SettingItem item2 = new SettingItem();
        item2.setTitle(getString(StringRes.email));
        item2.setValue(AppShare.getInstance().getUserEmail());
        items.add(item2);

        SettingItem item3 = new SettingItem();
        item3.setTitle(getString(StringRes.language));
        // The third row's value depends only on whether the user token equals "3": one string
        // resource if it does, and another for any other value.
        String lang = AppShare.getInstance().getUserToken().equals("3") ? getString(StringRes.finish) : getString(StringRes.disconnected);
        item3.setValue(lang);
        items.add(item3);

        SettingItem item4 = new SettingItem();
        item4.setTitle(getString(StringRes.full));
        items.add(item4);

        SettingItem item5 = new SettingItem();
        item5.setTitle(getString(StringRes.back_in_3_min));
        items.add(item5);

        infoList.setAdapter(new SettingAdapter(this, items));
    }

    /**
     * No code in this class posts handler messages, so all of them are left unhandled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_user_info;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        backLayout = findViewById(IdRes.flback);
        backLayout.setVisibility(View.VISIBLE);
        logoutLayout = findViewById(IdRes.flnext);
        avatarView = findViewById(IdRes.iv_right);
        logoutLayout.setVisibility(View.VISIBLE);
        avatarView.setBackgroundResource(BackgroundRes.user_default);
        nameView = findViewById(IdRes.tvName);
        infoList = findViewById(IdRes.lv_user_info);
        nameView.setText(AppShare.getInstance().getUserId());
        loadInfoItems();
    }

    @Override
    public void initData() {
        // Both frames share clickListener, which is created when the activity is constructed.
        backLayout.setOnClickListener(clickListener);
        logoutLayout.setOnClickListener(clickListener);
    }

    /**
     * Event and network callbacks from the base class do nothing here.
     */
    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onNetworkData(String networkFlag, Object obj) {
    }
}
