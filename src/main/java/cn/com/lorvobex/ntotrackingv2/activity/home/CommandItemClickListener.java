package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.view.View;

/**
 * Attached to each row's send button by CommandListAdapter.getView.
 */
class CommandItemClickListener implements View.OnClickListener {
    CommandItemClickListener(CommandListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }

    private final CommandListAdapter adapter;
}
