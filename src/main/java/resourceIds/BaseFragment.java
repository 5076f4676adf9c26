/*
 * Sets the lifecycle for the tab fragments: onCreateView inflates the layout and calls initViews
 * then initData, and onViewCreated then calls bindListeners. The fragment stays registered on
 * EventBus from onCreate to onDestroy. Server replies arrive on the main thread and are sorted
 * into onNetworkData, onEmptyEvent or onErrorEvent, which subclasses override. Every fragment
 * receives every reply, so each tells them apart by urlKey.
 */
package resourceIds;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.EventInfo;
import event.NativeEvent;

/**
 * Base of the tab fragments: inflates getLayoutId() into rootView, then initViews and initData.
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback {
    public View rootView;
    public Context context;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here, so context is null until the view is first created.
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(savedInstanceState);
        initData();
        return rootView;
    }

    // The newer UI's tab fragments (app.home): listeners bound once the view exists, a handler
    // whose messages reach handleMessage, and the EventBus events routed as MBBaseActivity routes
    // them.

    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public void bindListeners() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so rootView and the views found in initViews
        // already exist.
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids the exception EventBus throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Code 200 with data goes to onNetworkData(urlKey, data), code 200 without data to
     * onEmptyEvent, any other code to onErrorEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNetworkEvent(EventInfo info) {
        if (info.code != 200) {
            onErrorEvent(info);
        } else if (info.data == null || info.data.toString().length() <= 0) {
            onEmptyEvent(info);
        } else {
            onNetworkData(info.urlKey, info.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNativeEvent(NativeEvent event) {
    }

    public void onNetworkData(String urlKey, Object data) {
    }

    public void onEmptyEvent(EventInfo info) {
    }

    public void onErrorEvent(EventInfo info) {
    }
}
