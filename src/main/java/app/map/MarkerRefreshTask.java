package app.map;

import com.google.android.gms.maps.model.LatLng;

import app.model.UserProfile;
import resourceIds.DrawableRes;
import resourceIds.StringRes;

/**
 * Mode-1 counterpart of drawTrackMarkers, run on the main looper.
 */
class MarkerRefreshTask implements  Runnable {

    final MapFragment owner;

    MarkerRefreshTask(MapFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Each entry from the previous pass gets b() before markerArray is replaced with one slot
        // per track point.
        if (null != owner.markerArray) {
            for (int b1 = 0; b1 < owner.markerArray.length; b1++) {
                w2.h_2[] tmpMarkers = owner.markerArray;
                if (null != tmpMarkers[b1]) {
                    tmpMarkers[b1].b();
                }
            }
        }
        try {
            // Unlike the mode-2 path, one failing record ends the whole loop and leaves the later
            // slots null.
            owner.markerArray = new w2.h_2[MapFragment.getTrackPoints(owner).size()];
            for (int b = 0; b < MapFragment.getTrackPoints(owner).size(); b++) {
                final UserProfile model = (UserProfile) MapFragment.getTrackPoints(owner).get(b);
                w2.i_2 markerOptions = new w2.i_2();
                markerOptions.s(new LatLng(model.getLatitude(), model.getLongitude()));
                markerOptions.c(false);
                markerOptions.v(true);
                markerOptions.b(0.5f, 0.5f);
                // Same icon rule as drawTrackMarkers: port "1" with speed 3 or more is working,
                // below 3 is slow, any other port is offline.
                if (model.getPort().equals("1")) {
                    int speed = Integer.parseInt(model.getPhone());
                    if (speed >= 3) {
                        markerOptions.o(w2.c_2.a(DrawableRes.device_working_big));
                    } else {
                        markerOptions.o(w2.c_2.a(DrawableRes.device_slow_big));
                    }
                } else {
                    markerOptions.o(w2.c_2.a(DrawableRes.device_offline_big));
                }
                markerOptions.u(model.getLanguage() + "[ " + owner.getResources().getString(StringRes.sim) + model.getUsername() + "(" + model.getTimezoneOffset() + ") ]");
                markerOptions.t(owner.getResources().getString(StringRes.report_time) + model.getTimeZone() + " " + owner.getResources().getString(StringRes.speed) + model.getPhone() + " " + owner.getResources().getString(StringRes.status) + model.getHost());
                if (MapFragment.getGoogleMap(owner) != null) {
                    owner.markerArray[b] = MapFragment.getGoogleMap(owner).a(markerOptions);
                    MapFragment.setCameraPosition(owner, MapFragment.getGoogleMap(owner).d());
                    MapFragment.setZoomLevel(owner, (int) MapFragment.getCameraPosition(owner).b);
                }
                owner.currentLatLng = new com.baidu.mapapi.model.LatLng(model.getLatitude(), model.getLongitude());
                // The camera ends on the last point. Slots stay null while getGoogleMap returns
                // null.
                MapFragment.setCameraPosition(owner, new w2.e_2().c(new com.google.android.gms.maps.model.LatLng(model.getLatitude(), model.getLongitude())).e(MapFragment.getZoomLevel(owner)).a(0).d(MapFragment.getStrokeColor(owner)).b());
                if (null != MapFragment.getGoogleMap(owner)) {
                    MapFragment.getGoogleMap(owner).e(u2.b_2.a(MapFragment.getCameraPosition(owner)));
                    owner.markerArray[b].f();
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
