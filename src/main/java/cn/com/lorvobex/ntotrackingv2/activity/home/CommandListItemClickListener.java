/*
 * Item click handler for the command list that does nothing; sending goes through each row's send
 * button instead.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.view.View;
import android.widget.AdapterView;

class CommandListItemClickListener implements AdapterView.OnItemClickListener {
    CommandListItemClickListener(ngCommandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    private final ngCommandListActivity activity;
}
