/*
 * Runs map setup and map-screen actions on the handler's looper, chosen by msg.what. What 1 starts
 * location and loads the Google map fragment asynchronously, and what 2 starts location and builds
 * a Baidu map fragment at once. What 6 starts an AlarmsLoadTask, and what 5 toggles follow mode
 * and requests location updates. Values 1 and 2 run only setup, because the second check matches
 * only 5 and 6.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.SupportMapFragment;

import resourceIds.DrawableRes;
import resourceIds.IdRes;

class MapsViewMessageHandler extends Handler {
    final NTMapsViewActivity activity;

    MapsViewMessageHandler(NTMapsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = msg.what;
        if (i != 1) {
            if (i == 2) {
                NTMapsViewActivity.initLocation(this.activity);
                NTMapsViewActivity.checkLocationEnabled(this.activity);
                // The Baidu map opens with an overlook of -20, the activity's zoom, a compass and
                // no zoom controls.
                MapStatus mMapStatus = new MapStatus.Builder().overlook(-20.0f).zoom(NTMapsViewActivity.getZoomLevel(this.activity)).build();
                BaiduMapOptions mapOptions = new BaiduMapOptions().mapStatus(mMapStatus).compassEnabled(true).zoomControlsEnabled(false);
                NTMapsViewActivity.setBaiduFragment(this.activity, SupportMapFragment.newInstance(mapOptions));
                // The map view and the map are taken from the fragment only when they are not
                // already set, and the map only when a view was found.
                if (NTMapsViewActivity.getMapView(this.activity) == null) {
                    NTMapsViewActivity.setMapView(this.activity, NTMapsViewActivity.getBaiduFragment(this.activity).getMapView());
                }
                if (NTMapsViewActivity.getBaiduMap(this.activity) == null && NTMapsViewActivity.getMapView(this.activity) != null) {
                    NTMapsViewActivity.setBaiduMap(this.activity, NTMapsViewActivity.getMapView(this.activity).getMap());
                }
                this.activity.getSupportFragmentManager().beginTransaction().add(IdRes.baiduMapContainer, NTMapsViewActivity.getBaiduFragment(this.activity), "baidumap_fragment_location").commit();
                // The ready flag is set right after commit, without the load callback the Google
                // path waits on.
                NTMapsViewActivity.setMapReady(this.activity, true);
                NTMapsViewActivity.centerOn(this.activity, this.activity.lastLatLng);
            }
        } else {
            // The Google fragment is found by id in the layout and is configured later by
            // MapsViewLoadCallback.
            NTMapsViewActivity.initLocation(this.activity);
            NTMapsViewActivity.checkLocationEnabled(this.activity);
            ((com.google.android.gms.maps.SupportMapFragment) this.activity.getSupportFragmentManager().findFragmentById(IdRes.googleMapFragment)).getMapAsync(new MapsViewLoadCallback(this));
        }
        if (i == 6) {
            // The second argument joins deviceId and 0 with "$", so device 42 gives "42$0".
            new AlarmsLoadTask(this.activity).execute(new String[]{"nt_alarms_get", this.activity.deviceId + "$" + 0});
        } else if (i == 5) {
            NTMapsViewActivity.setFollowing(this.activity, !NTMapsViewActivity.isFollowing(this.activity));
            if (NTMapsViewActivity.isFollowing(this.activity)) {
                NTMapsViewActivity.getLocateButton(this.activity).setBackgroundResource(DrawableRes.followActive);
                NTMapsViewActivity.setTargetType(this.activity, "person");
            } else {
                NTMapsViewActivity.getLocateButton(this.activity).setBackgroundResource(DrawableRes.followInactive);
                // Turning follow off clears the target type only when it contains "person", so a
                // target picked from a marker stays.
                if (NTMapsViewActivity.getTargetType(this.activity).contains("person")) {
                    NTMapsViewActivity.setTargetType(this.activity, "");
                }
            }
            // Logged as the wait below starts.
            Log.e("setOnClickListener", "location--->0");
            // Without a provider, no updates are requested, no location is sent and the button is
            // enabled again.
            if (NTMapsViewActivity.getProvider(this.activity) == null) {
                NTMapsViewActivity.getLocateButton(this.activity).setEnabled(true);
                return;
            }
            // Each toggle registers a new MapsViewLocationListener with a 3000 ms and 8 m minimum
            // between updates, and the handler keeps none of these listeners.
            NTMapsViewActivity.getLocationManager(this.activity).requestLocationUpdates(NTMapsViewActivity.getProvider(this.activity), 3000L, 8f, new MapsViewLocationListener(this.activity));
            // Without a fix yet, waits one second for a first one, without blocking this looper, on
            // which the listener above delivers it.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Sends the current location even if it is still null.
                    NTMapsViewActivity.sendLocation(activity, NTMapsViewActivity.getCurrentLocation(activity));
                    NTMapsViewActivity.getLocateButton(activity).setEnabled(true);
                }
            }, NTMapsViewActivity.getCurrentLocation(this.activity) == null ? 1000L : 0L);
        }
    }
}
