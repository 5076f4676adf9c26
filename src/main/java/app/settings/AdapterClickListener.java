package app.settings;

import android.view.View;

/**
 * Click handler for a command row's submit button; it keeps the owning adapter.
 */
class AdapterClickListener implements View.OnClickListener {
    final CommandListAdapter adapter;
    AdapterClickListener(CommandListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
