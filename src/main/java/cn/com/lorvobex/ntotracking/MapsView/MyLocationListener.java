/*
 * Feeds Baidu location-SDK fixes into the NTMapsViewActivity's map. Each fix updates the map's
 * my-location layer with the fix's accuracy radius, a fixed direction of 100 and its coordinates.
 * Only while firstFix is set does a fix also animate the map to centre on it. Clearing firstFix
 * keeps later fixes from moving the view.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MyLocationListener implements BDLocationListener {
    final NTMapsViewActivity activity;
    public MyLocationListener(NTMapsViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceiveLocation(BDLocation location) {

        Log.i("MyLocationListenner", "~~~~~~~ New Location");

        // Without a fix or a map view the callback returns before touching firstFix, so the first
        // usable fix still centres the map.
        if (location == null || NTMapsViewActivity.getMapView(activity) == null) {
            return ;
        }

        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).
                latitude(location.getLatitude()).longitude(location.getLongitude()).build();

        if (NTMapsViewActivity.getBaiduMap(activity) != null) {
            NTMapsViewActivity.getBaiduMap(activity).setMyLocationData(locData);
        }

        if ( activity.firstFix ) {
            activity.firstFix = false;

            LatLng newLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(newLatLng);
            if (NTMapsViewActivity.getBaiduMap(activity) != null) {
                NTMapsViewActivity.getBaiduMap(activity).animateMapStatus(u);
            }

        }
    }


}
