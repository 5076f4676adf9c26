/*
 * Routes network results from the default EventBus the same way as MBBaseActivity, but on top of
 * FragmentBaseActivity and without a loading dialog or handlers. The activity subscribes after
 * super.onCreate and unsubscribes in onDestroy, both guarded by isRegistered so a repeated call
 * does not throw. Each EventInfo is delivered on the main thread: status 200 with a payload goes
 * to onNetworkData, 200 with a null or zero-length payload goes to onEmptyEvent, and any other
 * code goes to onErrorEvent.
 */
package cn.com.lorvobex.ntotrackingv2.baselib.base.acti;

import android.os.Bundle;

import cn.com.lorvobex.ntotracking.FragmentBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.NativeEvent;
import event.EventInfo;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MBBaseFragmentActivity extends FragmentBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNetworkEvent(EventInfo info) {
        if (info.code == 200) {
            // A payload whose toString is not empty, such as an empty JSONArray printing "[]",
            // counts as data and not as empty.
            if (info.data == null || info.data.toString().length() <= 0) {
                onEmptyEvent(info);
                return;
            }
            try {

                if (info.data instanceof JSONObject) {
                    JSONObject json = (JSONObject) info.data;
                    System.out.println("onMessageNetworkEvent-----------> object ( "+info.urlKey+" ) " + json.toString());
                } else if (info.data instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) info.data;
                    System.out.println("onMessageNetworkEvent----------->  array ( "+info.urlKey+" ) " + jsonArray.toString());
                }

                // Exceptions from onNetworkData are caught below, and their trace is printed.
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

    /**
     * Empty hook for NativeEvent posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNativeEvent(NativeEvent event) {

    }
}
