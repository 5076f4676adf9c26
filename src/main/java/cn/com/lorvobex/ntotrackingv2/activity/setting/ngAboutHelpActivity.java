/*
 * Shows a help screen with five titled rows whose values are all empty. onInit sets the title,
 * shows the back layout and fills the list. initData then wires the back layout to
 * AboutHelpBackListener and the rows to AboutHelpItemClickListener, which answers every row with
 * the same toast. The event, network and message callbacks are empty.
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

public class ngAboutHelpActivity extends MBBaseActivity {
    private FrameLayout backLayout;
    private ListView listView;
    View.OnClickListener backListener = new AboutHelpBackListener(this);
    AdapterView.OnItemClickListener itemClickListener = new AboutHelpItemClickListener(this);

    @Override
    public int getLayoutId() {
        return LayoutRes.activityAboutHelp;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        TextView titleText = findViewById(IdRes.titleText);
        titleText.setText(getString(StringRes.aboutHelpTitle));

        backLayout = findViewById(IdRes.backLayout);
        backLayout.setVisibility(View.VISIBLE);
        listView = findViewById(IdRes.settingList);

        setupList();
    }

    private void setupList() {
        // Each row sets an empty string as its value, so only the titles carry content. Row order
        // does not affect behaviour, because the item listener ignores the position.
        List<SettingItem> list = new ArrayList<>();
        SettingItem item = new SettingItem();
        item.setTitle("常见问题集");
        item.setValue("");
        list.add(item);

        item = new SettingItem();
        item.setTitle("型号NG001说明书");
        item.setValue("");
        list.add(item);

        item = new SettingItem();
        item.setTitle("型号NG002说明书");
        item.setValue("");
        list.add(item);

        item = new SettingItem();
        item.setTitle("型号NG003说明书");
        item.setValue("");
        list.add(item);

        item = new SettingItem();
        item.setTitle("型号NG004说明书");
        item.setValue("");
        list.add(item);

        SettingAdapter adapter = new SettingAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // backLayout and listView are assigned in onInit, which must run first or these calls throw
        // NullPointerException.
        backLayout.setOnClickListener(backListener);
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
        // Returning false reports every message as unhandled.
        return false;
    }
}
