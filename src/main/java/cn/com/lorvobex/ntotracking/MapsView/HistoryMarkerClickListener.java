/*
 * Baidu map marker handler that shows the tapped marker's title in blue, in an info window at the
 * marker's position. The window is stored on NTMapsHistoryActivity first. It is shown only when
 * the activity has a Baidu map.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class HistoryMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	
	final NTMapsHistoryActivity activity;
	
	HistoryMarkerClickListener(NTMapsHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
        LatLng ptPosition = marker.getPosition();
        
        TextView textView = new TextView(activity.getApplicationContext());        
        textView.setText(marker.getTitle());
        textView.setTextColor(Color.BLUE);
        
        // The last argument, 20, is the window's vertical offset from the marker point.
        NTMapsHistoryActivity.setInfoWindow(activity, new InfoWindow(textView, ptPosition, 20));
        
        if (NTMapsHistoryActivity.getBaiduMap(activity) != null) {
            NTMapsHistoryActivity.getBaiduMap(activity).showInfoWindow(NTMapsHistoryActivity.getInfoWindow(activity));            
        }
		
		return true;
	}

}
