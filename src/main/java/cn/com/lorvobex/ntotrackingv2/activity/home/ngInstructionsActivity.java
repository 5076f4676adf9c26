/*
 * Shows an instructions screen. onInit sets the title at a reduced text size, shows the back
 * layout, and hides the right layout while still giving its icon a drawable. initData attaches
 * InstructionsBackClickListener to both layouts. The event, network and message callbacks do
 * nothing, and handleMessage reports every message as unhandled.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import event.EventInfo;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

public class ngInstructionsActivity extends MBBaseActivity {
    private FrameLayout backLayout;
    private FrameLayout rightLayout;
    private ImageView stateIcon;
    private TextView titleText;
    View.OnClickListener clickListener = new InstructionsBackClickListener(this);

    @Override
    public int getLayoutId() {
        return LayoutRes.activityInstructions;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        titleText = findViewById(IdRes.titleText);
        titleText.setText(getString(StringRes.instructionsTitle));
        // setTextSize with a single float argument uses scaled pixels, so 11 here means 11sp.
        titleText.setTextSize(11);

        backLayout = findViewById(IdRes.backLayout);
        backLayout.setVisibility(View.VISIBLE);
        rightLayout = findViewById(IdRes.rightLayout);
        stateIcon = findViewById(IdRes.rightIcon);

        // While the right layout is gone it cannot be tapped, so the listener that initData gives
        // it has no effect until something makes the layout visible.
        rightLayout.setVisibility(View.GONE);
        stateIcon.setBackgroundResource(DrawableRes.iconInstructions);
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(clickListener);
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
