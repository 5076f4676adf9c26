/*
 * Shows an about screen with a back button, a version-reset text and a four-row list. The rows
 * hold the app name string, a fixed version literal, and two rows without a value. onInit finds
 * the views and fills the list. initData then attaches the back listener, a new
 * AppVersionResetListener on the version text, and the row listener, which opens the license
 * screens for rows 2 and 3.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import adapter.SettingAdapter;
import event.EventInfo;
import bean.SettingItem;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

import java.util.ArrayList;
import java.util.List;

public class ngAboutCompanyActivity extends MBBaseActivity {
    private FrameLayout backLayout;
    private TextView versionResetButton;
    private ListView listView;
    View.OnClickListener backListener = new AboutCompanyBackListener(this);
    AdapterView.OnItemClickListener itemClickListener = new AboutCompanyItemClickListener(this);

    @Override
    public int getLayoutId() {
        return LayoutRes.activityAboutCompany;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        TextView titleText = findViewById(IdRes.titleText);
        titleText.setText(getResources().getString(StringRes.aboutCompanyTitle));

        backLayout = findViewById(IdRes.backLayout);
        backLayout.setVisibility(View.VISIBLE);
        // The versionText view acts as the version-reset button; its listener is attached in
        // initData.
        versionResetButton = findViewById(IdRes.versionText);
        listView = findViewById(IdRes.settingList);

        setupList();
    }

    private void setupList() {
        // Row order matters: AboutCompanyItemClickListener opens screens by position 2 and 3, so
        // inserting a row above them changes which row opens which screen.
        List<SettingItem> list = new ArrayList<>();
        SettingItem item = new SettingItem();
        item.setTitle("APP名称");
        item.setValue(getString(StringRes.appName));
        list.add(item);

        item = new SettingItem();
        item.setTitle("当前版本");
        // The version shown is the fixed string "V1.01", not read from the package.
        item.setValue("V1.01");
        list.add(item);

        item = new SettingItem();
        // The last two rows set no value, so they show whatever SettingItem holds by default.
        item.setTitle("隐私政策");
        list.add(item);

        item = new SettingItem();
        item.setTitle("用户许可协议");
        list.add(item);

        SettingAdapter adapter = new SettingAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(backListener);
        // A new AppVersionResetListener is created here instead of being kept in a field like the
        // other two listeners.
        versionResetButton.setOnClickListener(new AppVersionResetListener(this));
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }

    @Override
    public void onNetworkData(String label, Object data) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
