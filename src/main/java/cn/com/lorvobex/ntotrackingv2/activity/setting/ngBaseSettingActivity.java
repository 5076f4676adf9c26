/*
 * Shows a base settings screen with only a back button. onInit makes the back layout visible and
 * hides the right layout. initData points both layouts at BaseSettingBackListener, which acts only
 * on the back layout id. No title is set here, and the event, network and message callbacks are
 * empty.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import event.EventInfo;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class ngBaseSettingActivity extends MBBaseActivity {
    private FrameLayout backLayout;
    private FrameLayout rightLayout;
    private ImageView iconView;
    View.OnClickListener clickListener = new BaseSettingBackListener(this);

    @Override
    public int getLayoutId() {
        return LayoutRes.activityBaseSetting;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        backLayout = findViewById(IdRes.backLayout);
        backLayout.setVisibility(View.VISIBLE);
        rightLayout = findViewById(IdRes.rightLayout);
        iconView = findViewById(IdRes.rightIcon);

        rightLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(clickListener);
        // The right layout shares the listener, but that listener only reacts to the back layout
        // id, so a tap here would do nothing even if the layout were shown.
        rightLayout.setOnClickListener(clickListener);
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
