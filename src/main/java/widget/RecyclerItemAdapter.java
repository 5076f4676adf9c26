/*
 * Generic adapter that inflates one layout per row, hands the filling of each row to bindItem and
 * routes row taps to one optional listener. onBindViewHolder runs each time a row is shown, so the
 * row's click listener is replaced on every bind.
 */
package widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter of one row layout over a collection of items. Subclasses fill each row in
 * bindItem; a tap on a row goes to the ItemClickListener with the row's item and position.
 */
public abstract class RecyclerItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    protected final RecyclerView recyclerView;
    protected final List items;
    private final int layoutId;
    private ItemClickListener listener;

    public RecyclerItemAdapter(RecyclerView recyclerView, Collection items, int layoutId) {
        this.recyclerView = recyclerView;
        // A List passed in is kept as the same object, so later changes to it show after a notify
        // call. Any other collection is copied once into an ArrayList, and later changes to it are
        // not seen.
        this.items = items instanceof List ? (List) items : new ArrayList(items);
        this.layoutId = layoutId;
    }

    public abstract void bindItem(ItemViewHolder holder, Object item, int position);

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false applies the parent's layout params but leaves the attaching to
        // RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = items.get(position);
        bindItem(holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is read at tap time, so one set after binding still gets taps.
                    // The item is the one bound here, while the position is read at tap time and
                    // can be RecyclerView.NO_POSITION if the row was removed.
                    listener.onItemClick(v, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
