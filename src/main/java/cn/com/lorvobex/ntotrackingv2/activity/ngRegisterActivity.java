/*
 * Shows the registration screen with its title and a visible back button, and hands clicks on that
 * button to RegisterClickListener, which closes the screen. The network, empty, error and handler
 * callbacks required by MBBaseActivity do nothing here.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import event.EventInfo;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

public class ngRegisterActivity extends MBBaseActivity {
    private FrameLayout backButton;
    
    /**
     * Built with this activity when the activity is constructed, but attached to the button only
     * in initData.
     */
    View.OnClickListener backListener  = new RegisterClickListener(this);

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_register;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        ((TextView) findViewById(IdRes.tv_title)).setText(getResources().getString(StringRes.title_register));

        backButton = findViewById(IdRes.btn_back);
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Relies on onInit having already found backButton.
        backButton.setOnClickListener(backListener);
    }

    @Override
    public void onNetworkData(String requestText, Object data) {}

    @Override
    public void onEmptyEvent(EventInfo event) {}

    @Override
    public void onErrorEvent(EventInfo event) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports the message as not handled by this screen.
        return false;
    }
}
