/*
 * Adapts the map's refresh callback to the home fragment. Every refresh shows the tracking panel,
 * and the new state value is ignored.
 */
package app.home;

import app.mapview.MapListener;

class MapListenerAdapter implements MapListener {
    final HomeFragment owner;
    MapListenerAdapter(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onRefresh(int newState) {
        HomeFragment.callShowTrackingPanel(owner);
    }
}
