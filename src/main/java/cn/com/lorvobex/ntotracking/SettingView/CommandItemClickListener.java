/*
 * Item-click listener for the command screen's list; it holds the activity, and its onItemClick
 * body is empty, so selecting an item has no effect.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.view.View;
import android.widget.AdapterView;

class CommandItemClickListener implements AdapterView.OnItemClickListener {

    final NTSettingCommandViewActivity activity;

    CommandItemClickListener(NTSettingCommandViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {


    }
}
