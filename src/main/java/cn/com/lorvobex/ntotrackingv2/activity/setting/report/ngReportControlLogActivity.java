/*
 * Shows the control-log report screen. It sets its layout, makes the back button visible, hides
 * the right title button, and gives both to ControlLogBackListener, which finishes only on back.
 * No message, network, empty or error event is acted on.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.report;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import event.EventInfo;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class ngReportControlLogActivity extends MBBaseActivity {

    private ImageView iconView;
    private FrameLayout backButton;
    private FrameLayout rightButton;
    /**
     * Built with the field, before onInit, because the listener keeps only this activity and
     * touches no view.
     */
    View.OnClickListener clickListener = new ControlLogBackListener(this);

    @Override
    public int getLayoutId() {
        return LayoutRes.activityReportControlLog;
    }

    @Override
    public void onInit(Bundle bundle) {
        backButton = findViewById(IdRes.backLayout);
        this.backButton.setVisibility(View.VISIBLE);
        this.rightButton = findViewById(IdRes.rightLayout);
        iconView = findViewById(IdRes.titleIcon);
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

        // Depends on backButton and rightButton from onInit; both must be found first, or these
        // calls throw NullPointerException.
        backButton.setOnClickListener(this.clickListener);
        rightButton.setOnClickListener(this.clickListener);

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onNetworkData(String serviceName, Object jsonObject) {
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }
}
