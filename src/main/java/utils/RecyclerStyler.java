/*
 * Static helper, not instantiable, that gives a RecyclerView a vertical divider at most once.
 */
package utils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists' common look: a divider between rows. The screens call it each time they rebuild a
 * list, so the divider is added once.
 */
public final class RecyclerStyler {
    private RecyclerStyler() {
    }

    public static void apply(RecyclerView recyclerView) {
        // Any existing decoration blocks the add, divider or not, so a list that already has one
        // decoration gets no divider here.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        }
    }
}
