/*
 * Holds one inflated row view and looks up its children by id on every call, with no caching.
 */
package widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a RecyclerItemAdapter; the binders find the row's views by id through it.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with ClassCastException
     * at the caller.
     */
    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
