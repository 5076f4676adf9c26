/*
 * Base for screens that receive network results over the default EventBus and show a shared
 * loading dialog. onCreate fixes the start order: framework setup, layout from getLayoutId,
 * registration with AppShare, two handlers, bus registration and dialog creation all happen before
 * onInit and initData, so subclasses can use these fields inside those hooks. Bus events arrive on
 * the main thread and are routed to onNetworkData, onEmptyEvent or onErrorEvent by status code and
 * payload. onDestroy undoes the bus registration and hands the activity to
 * AppShare.finishActivity.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.base.acti;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.NativeEvent;
import event.EventInfo;

import java.net.MalformedURLException;

import ui.LoadingDialog;

import k1.ActivityInitializer;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MBBaseActivity extends PermissionActivity implements Handler.Callback {
    protected Context activity;
    public Handler mainHandler;
    public Handler looperHandler;
    private LoadingDialog loadingDialog;
    public AppShare appShare;
    /**
     * Always "MBBaseActivity" in every subclass, because the class literal is fixed rather than
     * taken from getClass().
     */
    public String tag = MBBaseActivity.class.getSimpleName();

    /**
     * Package-level accessor so BackKeyListener can reach the private dialog; it returns null
     * until onCreate has created the dialog.
     */
    static LoadingDialog getLoadingDialog(MBBaseActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Runs on the thread of appShare.getLooper() for messages sent to looperHandler; returning
     * false passes the message on to the plain Handler, which does nothing with it.
     */
    public boolean handleLooperMessage(Message msg) {
        // to be overridden
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInitializer.init(this);

        super.onCreate(savedInstanceState);

        // The application object must be an AppShare, otherwise this cast throws
        // ClassCastException and creation fails.
        appShare = (AppShare) getApplication();

        setContentView(getLayoutId());
        activity = this;
        AppShare.addActivity(this);
        // Messages on mainHandler go to handleMessage from Handler.Callback, which this abstract
        // class leaves for each concrete subclass to implement.
        mainHandler = new Handler(this);
        looperHandler = new Handler(appShare.getLooper(), MBBaseActivity.this::handleLooperMessage);
        // The check avoids a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        try {
            // A MalformedURLException from onInit is only printed and creation goes on, so
            // initData still runs after a failed onInit.
            onInit(savedInstanceState);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        initData();
    }

    public abstract int getLayoutId();

    public abstract void onInit(Bundle savedInstanceState) throws MalformedURLException;

    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        AppShare.finishActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNetworkEvent(EventInfo info) {
        // Only status 200 counts as success; every other code, including other 2xx values, goes to
        // onErrorEvent.
        if (info.code == 200) {
            // Empty means null or a toString of length zero; an empty JSONObject prints as "{}"
            // and so still reaches onNetworkData.
            if (info.data == null || info.data.toString().length() <= 0) {
                onEmptyEvent(info);
                return;
            }
            try {

                if (info.data instanceof JSONObject) {
                    JSONObject json = (JSONObject) info.data;
                    System.out.println("onMessageNetworkEvent-----------> object ( " + info.urlKey + " ) " + json.toString());
                } else if (info.data instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) info.data;
                    System.out.println("onMessageNetworkEvent----------->  array ( " + info.urlKey + " ) " + jsonArray.toString());
                }

                // An exception thrown here, including one from a subclass's onNetworkData, is
                // caught below, and its trace is printed.
                onNetworkData(info.urlKey, info.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onErrorEvent(info);
        }

    }

    public abstract void onNetworkData(String urlKey, Object obj);

    public abstract void onEmptyEvent(EventInfo info);

    public abstract void onErrorEvent(EventInfo info);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNativeEvent(NativeEvent event) {

    }

    public void dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(String msg) {
        try {
            loadingDialog.setMessage(msg);
            // A new BackKeyListener is attached on every show, so pressing back while the dialog
            // is up finishes this activity.
            loadingDialog.setOnKeyListener(new BackKeyListener(this));
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean enabled = true;

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        float size = config.fontScale;
        // Caps large system font scales: above 3 becomes 1.5, above 2 becomes 1.2, above 1 becomes
        // 1.0, and 1 or less is left alone; for example 2.5 gives 1.2 and 1.3 gives 1.0.
        if (size > 3.0f) {
            config.fontScale = 1.5f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        } else if (size > 2.0f) {
            config.fontScale = 1.2f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        } else if (size > 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
