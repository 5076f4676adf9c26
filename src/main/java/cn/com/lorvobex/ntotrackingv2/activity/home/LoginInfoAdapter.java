package cn.com.lorvobex.ntotrackingv2.activity.home;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import resourceIds.StringRes;

import response.ListItemData;

import widget.ItemViewHolder;
import widget.RecyclerItemAdapter;

/**
 * Row binder for the control log list. Row views come from the layout id passed to the
 * constructor.
 */
class LoginInfoAdapter extends RecyclerItemAdapter {

    /**
     * The items collection goes straight to the base adapter.
     */
    LoginInfoAdapter(ngControlLoginfoActivity activity, RecyclerView recyclerView, Collection items, int layoutId) {
        super(recyclerView, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        android.support.v4.media.f_2.a(data);
        buildHeader(holder, null, position);
    }

    public void buildHeader(ItemViewHolder holder, ListItemData item, int position) {
        new StringBuilder().append(activity.getString(StringRes.log_item_label)).append(" : ");
        throw null;
    }

    private final ngControlLoginfoActivity activity;
}
