/*
 * On click, moves the map camera back to the fragment's current position through moveCameraTo,
 * without requesting a new location fix.
 */
package app.map;

import android.view.View;

class RefreshPositionListener implements View.OnClickListener {
	final MapFragment fragment;

    RefreshPositionListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onClick(View view) {
        MapFragment.moveCameraTo(fragment, fragment.currentLatLng);
    }
}
