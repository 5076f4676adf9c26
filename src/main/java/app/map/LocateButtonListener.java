/*
 * On click, disables the locate button and posts message 5 to the fragment's UI handler. That
 * handler toggles locating and enables the button again when it finishes.
 */
package app.map;

import android.view.View;

class LocateButtonListener implements View.OnClickListener {
    final MapFragment fragment;

    LocateButtonListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onClick(View view) {
        MapFragment.getBtnLocate(fragment).setEnabled(false);
        MapFragment.getUiHandler(fragment).sendEmptyMessage(5);
    }
}
