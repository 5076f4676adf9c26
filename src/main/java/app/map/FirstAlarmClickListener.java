/*
 * On click, shows the first entry of the fragment's overlay list through showAlarm. If the list is
 * empty, for example after an alarm reply with an error, nothing happens.
 */
package app.map;

import android.view.View;

class FirstAlarmClickListener implements View.OnClickListener {
    final MapFragment fragment;

    FirstAlarmClickListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onClick(View view) {
        if (MapFragment.getOverlayList(fragment).size() > 0) {
            MapFragment.showAlarm(fragment, MapFragment.getOverlayList(fragment).get(0));
        }
    }
}
