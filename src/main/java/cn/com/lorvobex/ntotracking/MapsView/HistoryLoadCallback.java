/*
 * Receives the Google map once it has loaded and hands it to the history activity. It stores the
 * map as the controller, sets the normal map type and attaches the activity's info-window and
 * marker click listeners. The ready flag is set only after all of these steps.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class HistoryLoadCallback implements OnMapReadyCallback {
    final HistoryMapHandler outer;

    HistoryLoadCallback(HistoryMapHandler handler) {
        this.outer = handler;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        NTMapsHistoryActivity.setMapController(this.outer.activity, map);
        NTMapsHistoryActivity.getMapController(this.outer.activity).setMapType(GoogleMap.MAP_TYPE_NORMAL);
        NTMapsHistoryActivity.getMapController(this.outer.activity).setOnInfoWindowClickListener(NTMapsHistoryActivity.getInfoWindowListener(this.outer.activity));
        NTMapsHistoryActivity.getMapController(this.outer.activity).setOnMarkerClickListener(NTMapsHistoryActivity.getMarkerClickListener(this.outer.activity));
        NTMapsHistoryActivity.setMapReady(this.outer.activity, true);
    }
}
