package resourceIds;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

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
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(savedInstanceState);
        initData();
        return rootView;
    }
}
