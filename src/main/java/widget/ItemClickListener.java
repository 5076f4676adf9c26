/*
 * Callback with one method for a tapped row of a list adapter.
 */
package widget;

import android.view.View;

/**
 * Told which row of a RecyclerItemAdapter was tapped: its view, its item and its position.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object item, int position);
}
