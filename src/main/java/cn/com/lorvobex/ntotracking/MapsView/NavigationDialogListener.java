/*
 * Dialog confirm handler that opens navigation to a fixed coordinate in the map app the user
 * checked. It reads activity.selectedIndex, set by MapsViewChoiceListener, to pick an entry of
 * activity.packageNames. It matches that name against google, then autonavi, then baidu, and
 * builds the matching link. A name matching none of them does nothing.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.net.URISyntaxException;

class NavigationDialogListener implements DialogInterface.OnClickListener {
	
	final NTMapsViewActivity activity;
	final double latitude, longitude;
	
	NavigationDialogListener(NTMapsViewActivity activity, double latitude, double longitude) {
		this.activity= activity;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	    // Does nothing while no package is listed (index -1); otherwise the checked row is used.
	    if ((activity.selectedIndex > -1) && (activity.packageNames.size() > 0)) {
	        String packageName = activity.packageNames.get(activity.selectedIndex);
	        // The doubles become text by plain string concatenation, so 31.2 gives "31.2", while a
	        // very small value such as 0.0001 gives "1.0E-4".
	        String[] coords = new String[] {
	        		"" + latitude, 
	        		"" + longitude};

	    	if (packageName.contains("google")) {
	    		try {
			        Uri navigationUri = Uri.parse("google.navigation:q=" + coords[0] + "," + coords[1] + ", " + "+ Destination");
	
			        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
			        mapIntent.setPackage("com.google.android.apps.maps");
	
			        activity.startActivity(mapIntent);
	    		} catch (Exception ex) {
	    			ex.printStackTrace();
	    		}
	    	} else if (packageName.contains("autonavi")) {
	    		String url;
	    		Intent intent;
	    		try {
	    		    url = "androidamap://navi?sourceApplication=navigation&poiname=Destination&lat="
	    		    		+ coords[0] + "&lon=" + coords[1] + "&dev=0";
	    		    // Intent.getIntent parses the whole string as an intent URI; a malformed
	    		    // string throws URISyntaxException, which is printed.
	    		    intent = Intent.getIntent(url);
	    		    activity.startActivity(intent);
	    		} catch (URISyntaxException ex) {
	    			ex.printStackTrace();
	    		}
	    	} else if (packageName.contains("baidu")) {
	    		String url;
	    		Intent intent;
	    		try {
	    		    url = "intent://map/direction?destination=latlng:" + coords[0] + "," + coords[1] + 
	    		    		"|name:Destination&mode=driving&region=beijing&src=navigation" +
	    		    		"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
	    		    intent = Intent.getIntent(url);
	    		    activity.startActivity(intent);
	    		} catch (URISyntaxException ex) {
	    			Log.e("intent", ex.getMessage());
	    		}
	    	}
		}	
	}
}
