/*
 * On click, passes the fragment's current latitude and longitude to launchNavigation. A position
 * where both values are exactly 0 is treated as unset, and the click is ignored.
 */
package app.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

class CurrentLocationClickListener implements View.OnClickListener {
	final MapFragment fragment;

    CurrentLocationClickListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onClick(View view) {
        LatLng current = fragment.currentLatLng;
        if (current.latitude == 0 && current.longitude == 0) {
            return;
        }
        MapFragment.launchNavigation(fragment, current.latitude, current.longitude);
    }
}
