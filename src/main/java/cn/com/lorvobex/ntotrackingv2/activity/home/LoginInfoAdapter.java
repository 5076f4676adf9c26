/*
 * Fills the rows of the log screen's RecyclerView. The RecyclerItemAdapter base gets the view, the
 * item collection and the row layout. bindItem treats every item as a ListItemData and hands it to
 * buildHeader, which writes the row's single TextView. The activity is kept only for string
 * lookups.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import resourceIds.IdRes;
import resourceIds.StringRes;

import response.ListItemData;

import widget.ItemViewHolder;
import widget.RecyclerItemAdapter;

class LoginInfoAdapter extends RecyclerItemAdapter {

    LoginInfoAdapter(ngControlLoginfoActivity activity, RecyclerView recyclerView, Collection items, int layoutId) {
        super(recyclerView, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object data, int position) {
        // An item of any other type makes this cast throw.
        buildHeader(holder, (ListItemData) data, position);
    }

    public void buildHeader(ItemViewHolder holder, ListItemData item, int position) {
        // "label : command", then the time it was sent and by whom.
        ((TextView) holder.itemView.findViewById(IdRes.log_item_text)).setText(activity.getString(StringRes.log_item_label) + " : "
                + item.command + "\n" + item.send_time + "  " + item.send_user);
    }

    private final ngControlLoginfoActivity activity;
}
