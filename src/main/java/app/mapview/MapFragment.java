/*
 * Owns a MapView created in code and keeps the device, its track and a listener as plain fields.
 * Both data setters redraw at once. Before onCreateView the map is null, so that redraw is skipped
 * and onCreateView draws the stored state instead, which means the setters may be called before or
 * after the view exists. drawDevice is the single redraw path, and moveToPoint builds on it by
 * adding one playback marker. The MapView's lifecycle is driven from onResume and onPause.
 */
package app.mapview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.model.ItemConfig;
import app.model.UserProfile;

import resourceIds.DrawableRes;

/**
 * The newer UI's map (home tab, tracking, location and history): a Baidu map that shows one
 * device at its last position, titled with its plate, and, when given, its track as a line. The
 * map follows the device. Each move of the map by the user is told to the listener.
 */
public class MapFragment extends Fragment {
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Called at the end of each touch gesture. It may stay null, and then touches are not
     * reported.
     */
    private MapListener refreshCallback;
    private String page;
    private ItemConfig device;
    /**
     * Raw list whose elements are cast to UserProfile when drawn, so any other element type throws
     * ClassCastException.
     */
    private ArrayList trackPoints;

    public void setRefreshCallback(MapListener listener) {
        this.refreshCallback = listener;
    }

    /**
     * The screen the map is shown on.
     */
    public void setPage(String page) {
        this.page = page;
    }

    public void setDevice(ItemConfig device) {
        this.device = device;
        drawDevice();
    }

    /**
     * The points (UserProfile, oldest first) drawn as the device's track.
     */
    public void setTrackPoints(ArrayList points) {
        this.trackPoints = points;
        drawDevice();
    }

    public void zoomIn() {
        if (baiduMap == null) return;
        // Adds one level to the current zoom with animation, e.g. 15 becomes 16.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(baiduMap.getMapStatus().zoom + 1).build()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && refreshCallback != null) {
                    // Only ACTION_UP reports, so there is one call per gesture. The zoom is cut to
                    // an int, so 15.7 is sent as 15.
                    refreshCallback.onRefresh((int) baiduMap.getMapStatus().zoom);
                }
                // The map itself still handles the touch.
                return false;
            }
        });
        drawDevice();
        return mapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map view is paused before the fragment's own pause, the reverse of the order used in
        // onResume.
        mapView.onPause();
        super.onPause();
    }

    /**
     * Redraws the track and the device's marker (online or offline icon) and centres the map on
     * the device, or on the track's last point when there is no device.
     */
    private void drawDevice() {
        if (baiduMap == null) return;
        // Clearing removes every overlay, including a playback marker from moveToPoint, so each
        // call starts from an empty map.
        baiduMap.clear();
        LatLng position = null;
        // A track with one point draws no line and leaves position null, so with no device the
        // camera does not move.
        if (trackPoints != null && trackPoints.size() > 1) {
            List<LatLng> line = new ArrayList<LatLng>();
            for (Object point : trackPoints) {
                // Each pass overwrites position, so after the loop it holds the newest point.
                position = new LatLng(((UserProfile) point).getLatitude(), ((UserProfile) point).getLongitude());
                line.add(position);
            }
            baiduMap.addOverlay(new PolylineOptions().points(line).color(0xFF1E88E5).width(6));
        }
        if (device != null) {
            // Assigning position here replaces the track's last point, so a set device always
            // decides where the camera goes.
            position = new LatLng(device.settings.getLatitude(), device.settings.getLongitude());
            // Only the exact string "1" picks the online icon; null or any other value gives the
            // offline one.
            int icon = "1".equals(device.settings.getOnline()) ? DrawableRes.map_device_online : DrawableRes.map_device_offline;
            baiduMap.addOverlay(new MarkerOptions().position(position).title(device.getPlateNumber())
                    .icon(BitmapDescriptorFactory.fromResource(icon)));
        }
        if (position != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
        }
    }

    /**
     * History playback: the track with a marker on its point at index (timed and titled by its
     * location time), the map centred there.
     */
    public void moveToPoint(int index) {
        // An index outside 0..size-1 is ignored; with five points, 5 or -1 does nothing.
        if (baiduMap == null || trackPoints == null || index < 0 || index >= trackPoints.size()) return;
        // Redrawing first removes the marker from the previous step, so only one playback marker
        // is shown.
        drawDevice();
        UserProfile point = (UserProfile) trackPoints.get(index);
        LatLng position = new LatLng(point.getLatitude(), point.getLongitude());
        baiduMap.addOverlay(new MarkerOptions().position(position).title(point.getLocationTime())
                .icon(BitmapDescriptorFactory.fromResource(DrawableRes.map_device_online)));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
    }
}
