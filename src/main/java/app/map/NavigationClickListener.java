/*
 * Starts navigation to a fixed destination in the map app the user picked in a dialog. The
 * coordinates are captured when the listener is created. On click, the fragment's selectedChoice
 * indexes into appPackages, and the chosen name is matched by substring against "google",
 * "autonavi" and "baidu", in that order. Each branch checks that its mapPackages entry is
 * installed, showing an error toast if it is not, and otherwise starts a view intent built from
 * the coordinates. A name matching none of the three does nothing.
 */
package app.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.net.URISyntaxException;

import resourceIds.StringRes;
import util.ToastUtil;

class NavigationClickListener implements DialogInterface.OnClickListener {
	final MapFragment fragment;
    final double destLatitude;
    final double destLongitude;

    NavigationClickListener(MapFragment mapFragment, double targetLatitude, double targetLongitude) {
        this.fragment = mapFragment;
        this.destLatitude = targetLatitude;
        this.destLongitude = targetLongitude;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A choice of -1 or an empty package list does nothing. selectedChoice is used directly as
        // an index, so it must be below appPackages.size().
        if (fragment.selectedChoice > -1 && fragment.appPackages.size() > 0) {
            String appPackage = fragment.appPackages.get(fragment.selectedChoice);
            // Coordinates become text by string concatenation, so 39.9 and 116.4 become "39.9" and
            // "116.4". Every URI below puts the latitude first.
            String[] latLngParts = new String[] { "" + destLatitude, "" + destLongitude };
            if(appPackage.contains("google")){
                // This branch checks mapPackages index 0, and the next two branches check indexes
                // 1 and 2, so the order of mapPackages must match the order of these branches.
                if (!fragment.isAppInstalled(fragment.getActivity().getApplicationContext(), fragment.mapPackages[0])) {
                    ToastUtil.showError(fragment.context, fragment.getString(StringRes.appNotInstalled));
                } else {
                    try {
                        // Any exception from parsing the URI or starting the activity is caught
                        // and printed, so the dialog click does not throw.
                        Uri naviUri = Uri.parse("google.navigation:q=" + latLngParts[0] + "," + latLngParts[1] + ", + Destination");
                        Intent launchNavi = new Intent(Intent.ACTION_VIEW, naviUri);
                        launchNavi.setPackage("com.google.android.apps.maps");
                        fragment.startActivity(launchNavi);
                    } catch (Exception ce) {
                        ce.printStackTrace();
                    }
                }
            }
            else if(appPackage.contains("autonavi")){
                if (!fragment.isAppInstalled(fragment.getActivity().getApplicationContext(), fragment.mapPackages[1])) {
                    ToastUtil.showError(fragment.context, fragment.getString(StringRes.appNotInstalled));
                } else {
                    try {
                        // Intent.getIntent parses the URI string into an intent. A syntax error is
                        // printed and no activity is started.
                        Intent launchNavi = Intent.getIntent("androidamap://navi?sourceApplication=navigation&poiname=Destination&lat=" + latLngParts[0] + "&lon=" + latLngParts[1] + "&dev=0");
                        fragment.startActivity(launchNavi);
                    } catch (URISyntaxException ce) {
                        ce.printStackTrace();
                    }
                }
            }
            else if(appPackage.contains("baidu")){
                if (!fragment.isAppInstalled(fragment.getActivity().getApplicationContext(), fragment.mapPackages[2])) {
                    ToastUtil.showError(fragment.context, fragment.getString(StringRes.appNotInstalled));
                } else {
                    try {
                        Intent launchNavi = Intent.getIntent("intent://map/direction?destination=latlng:" + latLngParts[0] + "," + latLngParts[1] + "|name:Destination&mode=driving&region=beijing&src=navigation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        fragment.startActivity(launchNavi);
                    } catch (URISyntaxException ce) {
                        Log.e("intent", ce.getMessage());
                    }
                }
            }
        }
    }
}
