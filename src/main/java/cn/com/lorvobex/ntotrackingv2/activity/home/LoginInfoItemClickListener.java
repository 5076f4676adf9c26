/*
 * Item click handler for the log list that only writes the tapped position to the error log under
 * the activity's tag.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.util.Log;
import android.view.View;

import widget.ItemClickListener;

class LoginInfoItemClickListener implements ItemClickListener {

    LoginInfoItemClickListener(ngControlLoginfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        Log.e(activity.tag, "setOnItemClickListener " + position);
    }

    private final ngControlLoginfoActivity activity;
}
