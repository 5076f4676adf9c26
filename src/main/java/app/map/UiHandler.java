/*
 * Message handler that runs the fragment's map and location steps by message code. Code 1
 * initializes location and a Google map view, whose setup finishes asynchronously in
 * MapReadyCallback. Code 2 initializes location and the Baidu map view directly. Code 5 toggles
 * locating mode and requests location updates, and code 6 starts an AlarmsLoadTask for the
 * selected device. Other codes are ignored. Map setup exceptions are swallowed, so a failed setup
 * leaves the fragment without the ready flag set by that step.
 */
package app.map;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

import resourceIds.DrawableRes;
import resourceIds.IdRes;

class UiHandler extends Handler {
	final MapFragment fragment;

    UiHandler(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what != 2) {
                if (what != 5) {
                    if (what == 6) {
                        AlarmsLoadTask loadTask = new AlarmsLoadTask(fragment);
                        // The body is the selected device id, "$" and 0; for example, id "12"
                        // gives "12$0".
                        loadTask.execute(new String[]{"nt_alarms_get", "" + (fragment.selectedDeviceId + "$" + 0)});
                    }
                } else {
                    // Each code 5 message flips locating. Turning it on makes "person" the focus
                    // target. Turning it off clears the target only if it contains "person",
                    // keeping any marker title set there.
                    MapFragment.setLocating(fragment, !MapFragment.isLocating(fragment));
                    if (MapFragment.isLocating(fragment)) {
                        MapFragment.getBtnLocate(fragment).setBackgroundResource(DrawableRes.locateOn);
                        MapFragment.setFocusTarget(fragment, "person");
                    } else {
                        MapFragment.getBtnLocate(fragment).setBackgroundResource(DrawableRes.locateOff);
                        if (MapFragment.getFocusTarget(fragment).contains("person")) {
                            MapFragment.setFocusTarget(fragment, "");
                        }
                    }
                    Log.e("setOnClickListener", "location--->0");
                    // With no provider no updates can be requested, so the rest of this step is
                    // skipped and the button is enabled again.
                    if (MapFragment.getProvider(fragment) == null) {
                        MapFragment.getBtnLocate(fragment).setEnabled(true);
                        return;
                    }
                    // Asks for updates at most every 3000 ms or 8 metres. A new
                    // LocationUpdateListener is registered on each code 5 message, whether
                    // locating was just turned on or off.
                    MapFragment.getLocationManager(fragment).requestLocationUpdates(MapFragment.getProvider(fragment), 3000, 8, new LocationUpdateListener(fragment));
                    // Wait briefly for a first fix before pushing the location. The wait is posted,
                    // not slept, so the fixes that come on this main looper can arrive meanwhile.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after 1000 ms when no location was known at posting time, or at
                            // once otherwise. pushLocation receives whatever location is known by
                            // then, possibly null, and only then is the locate button enabled
                            // again.
                            MapFragment.pushLocation(fragment, MapFragment.getCurrentLocation(fragment));
                            MapFragment.getBtnLocate(fragment).setEnabled(true);
                        }
                    }, MapFragment.getCurrentLocation(fragment) == null ? 1000 : 0);
                }
            } else {
                // initLocation runs before verifyProviders, the same order as code 1, and both run
                // before the map is touched.
                MapFragment.initLocation(fragment);
                
				MapFragment.verifyProviders(this.fragment);

                try{
                    MapStatus mapStatus = new MapStatus.Builder().overlook(-20).zoom(MapFragment.getZoomLevel(this.fragment)).build();
                    BaiduMapOptions options = new BaiduMapOptions()
                            .mapStatus(mapStatus)
                            .compassEnabled(true)
                            .zoomControlsEnabled(false);
                    // The Baidu map view comes from the inflated layout. Its map is stored before
                    // the ready flag is set, so the following moveCameraTo call has a map to act
                    // on.
                    MapFragment.setMapView(fragment, (MapView) fragment.rootView.findViewById(IdRes.baiduMapView));
                    MapFragment.setBaiduMap(fragment, MapFragment.getMapView(fragment).getMap());
                    MapFragment.setMapReady(fragment, true);
                    MapFragment.moveCameraTo(fragment, fragment.currentLatLng);
                } catch (Exception e) {
                    // map setup failures are ignored
                }
            }
        } else {
            MapFragment.initLocation(fragment);

            MapFragment.verifyProviders(this.fragment);

            try {
                com.google.android.gms.maps.MapView mapView = (com.google.android.gms.maps.MapView) fragment.rootView.findViewById(IdRes.googleMapView);
                // onCreate with the fragment's saved state and onResume are called right away,
                // before the map is requested asynchronously below.
                mapView.onCreate(MapFragment.getSavedState(fragment));
                mapView.onResume();
                try {
                    com.google.android.gms.maps.MapsInitializer.initialize(fragment.getActivity());
                } catch (Exception e) {
                    // initialization failures are ignored
                }
                // If Play services do not report success, an error dialog is shown and the map is
                // never requested, so MapReadyCallback never runs.
                int available = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(fragment.getActivity());
                if (available != com.google.android.gms.common.ConnectionResult.SUCCESS) {
                    com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(available, fragment.getActivity(), 0).show();
                } else {
                    mapView.getMapAsync(new MapReadyCallback(this));
                }
            } catch (Exception e) {
                // map setup failures are ignored
            }
        }
    }
}
