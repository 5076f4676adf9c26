/*
 * Item-click listener that DeviceListFragment attaches to its device list; it holds the fragment
 * it was created for.
 */
package app.devices;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final DeviceListFragment owner;

    ListItemClickListener(DeviceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
