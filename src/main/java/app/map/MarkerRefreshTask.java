/*
 * Rebuilds the Google Maps device markers on the main thread. It removes the previous pass's
 * markers, then for each UserProfile in trackPoints adds a marker whose icon shows its status,
 * with a title and snippet from localized labels. It pans the camera to each point and opens that
 * marker's info window. It writes markerArray, cameraPosition, zoomLevel and currentLatLng on the
 * fragment, so both the camera and currentLatLng end on the last point.
 */
package app.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.model.UserProfile;
import resourceIds.DrawableRes;
import resourceIds.StringRes;

class MarkerRefreshTask implements  Runnable {

    final MapFragment owner;

    MarkerRefreshTask(MapFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Each entry from the previous pass gets remove() before markerArray is replaced with one slot
        // per track point.
        if (null != owner.markerArray) {
            for (int b1 = 0; b1 < owner.markerArray.length; b1++) {
                if (null != owner.markerArray[b1]) {
                    owner.markerArray[b1].remove();
                }
            }
        }
        try {
            // One slot per point. A slot stays null when googleMap is null, which is why the
            // removal loop checks each entry.
            owner.markerArray = new Marker[MapFragment.getTrackPoints(owner).size()];
            for (int b = 0; b < MapFragment.getTrackPoints(owner).size(); b++) {
                final UserProfile model = (UserProfile) MapFragment.getTrackPoints(owner).get(b);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(model.getLatitude(), model.getLongitude()));
                markerOptions.draggable(false);
                markerOptions.visible(true);
                // Anchoring at 0.5, 0.5 centres the icon on the position.
                markerOptions.anchor(0.5f, 0.5f);
                // Same icon rule as drawTrackMarkers: online "1" with speed 3 or more is working,
                // below 3 is slow, any other online value is offline.
                if (model.getOnline().equals("1")) {
                    int speed = Integer.parseInt(model.getSpeed());
                    if (speed >= 3) {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(DrawableRes.device_working_big));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(DrawableRes.device_slow_big));
                    }
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(DrawableRes.device_offline_big));
                }
                // For plate "A1", time "10:00" and offset "8", this gives "A1[ " plus the time
                // label plus "10:00(8) ]".
                markerOptions.title(model.getLicensePlate() + "[ " + owner.getResources().getString(StringRes.location_time_label) + model.getLocationTime() + "(" + model.getTimezoneOffset() + ") ]");
                markerOptions.snippet(owner.getResources().getString(StringRes.last_online_label) + model.getLastOnlineTime() + " " + owner.getResources().getString(StringRes.speed_label) + model.getSpeed() + " " + owner.getResources().getString(StringRes.direction_label) + model.getDirection());
                if (MapFragment.getGoogleMap(owner) != null) {
                    owner.markerArray[b] = MapFragment.getGoogleMap(owner).addMarker(markerOptions);
                    MapFragment.setCameraPosition(owner, MapFragment.getGoogleMap(owner).getCameraPosition());
                    // Reading the zoom back from the live map keeps the user's zoom, cut to a
                    // whole number.
                    MapFragment.setZoomLevel(owner, (int) MapFragment.getCameraPosition(owner).zoom);
                }
                owner.currentLatLng = new com.baidu.mapapi.model.LatLng(model.getLatitude(), model.getLongitude());
                // The camera is rebuilt with tilt 0 and the fragment's bearing at the zoom just
                // read.
                MapFragment.setCameraPosition(owner, new CameraPosition.Builder().target(new com.google.android.gms.maps.model.LatLng(model.getLatitude(), model.getLongitude())).zoom(MapFragment.getZoomLevel(owner)).tilt(0).bearing(MapFragment.getBearing(owner)).build());
                if (null != MapFragment.getGoogleMap(owner)) {
                    MapFragment.getGoogleMap(owner).animateCamera(CameraUpdateFactory.newCameraPosition(MapFragment.getCameraPosition(owner)));
                    // A Google map shows one info window at a time, so after the loop the last
                    // point's window stays open.
                    owner.markerArray[b].showInfoWindow();
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
