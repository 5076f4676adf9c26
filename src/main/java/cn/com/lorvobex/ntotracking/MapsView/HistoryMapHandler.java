/*
 * Sets up the history screen's map, choosing the map provider by message code. Both branches first
 * call initLocation and checkLocationEnabled. The Google branch then waits for an asynchronous map
 * callback. The Baidu branch builds a map fragment, takes its view and map, adds the fragment to
 * the container and marks the map ready.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.SupportMapFragment;

import resourceIds.IdRes;

class HistoryMapHandler extends Handler {
    final NTMapsHistoryActivity activity;

    HistoryMapHandler(NTMapsHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Message 1 sets up the Google map through HistoryLoadCallback and 2 the Baidu map. Other
     * codes are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        int i = msg.what;
        if (i != 1) {
            if (i == 2) {
                // Any exception in the Baidu setup is swallowed and steps that already ran stay in
                // place. For example, the fragment can be stored while mapReady is still false.
                try {
                    NTMapsHistoryActivity.initLocation(this.activity);
                    NTMapsHistoryActivity.checkLocationEnabled(this.activity);
                    // The map starts tilted by an overlook of -20 at the activity's zoom level,
                    // with the compass on and zoom buttons off.
                    MapStatus mMapStatus = new MapStatus.Builder().overlook(-20.0f).zoom(NTMapsHistoryActivity.getZoomLevel(this.activity)).build();
                    BaiduMapOptions mapOptions = new BaiduMapOptions().mapStatus(mMapStatus).compassEnabled(true).zoomControlsEnabled(false);
                    NTMapsHistoryActivity.setBaiduFragment(this.activity, SupportMapFragment.newInstance(mapOptions));
                    // The map view and map are filled only when still null, so a repeated message
                    // 2 keeps the earlier ones while still creating and adding another fragment.
                    if (NTMapsHistoryActivity.getMapView(this.activity) == null) {
                        NTMapsHistoryActivity.setMapView(this.activity, NTMapsHistoryActivity.getBaiduFragment(this.activity).getMapView());
                    }
                    if (NTMapsHistoryActivity.getBaiduMap(this.activity) == null && NTMapsHistoryActivity.getMapView(this.activity) != null) {
                        NTMapsHistoryActivity.setBaiduMap(this.activity, NTMapsHistoryActivity.getMapView(this.activity).getMap());
                    }
                    this.activity.getSupportFragmentManager().beginTransaction().add(IdRes.baiduMapContainer, NTMapsHistoryActivity.getBaiduFragment(this.activity), "baidumap_fragment_location").commit();
                    // commit only schedules the transaction, so mapReady becomes true before the
                    // fragment is attached to the container.
                    NTMapsHistoryActivity.setMapReady(this.activity, true);
                    // Unlike the live view, the camera is not moved; only the current position is
                    // set from the last known point.
                    NTMapsHistoryActivity.setCurrentPosition(this.activity, NTMapsHistoryActivity.getLastLatLng(this.activity));
                } catch (Exception e) {
                }
            }
        } else {
            // The Google fragment must already be in the layout under googleMapFragment, because
            // it is looked up and cast without a check. Its map arrives later through
            // HistoryLoadCallback, which receives this handler.
            NTMapsHistoryActivity.initLocation(this.activity);
            NTMapsHistoryActivity.checkLocationEnabled(this.activity);
            ((com.google.android.gms.maps.SupportMapFragment) this.activity.getSupportFragmentManager().findFragmentById(IdRes.googleMapFragment)).getMapAsync(new HistoryLoadCallback(this));
        }
    }
}
