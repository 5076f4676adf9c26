/*
 * Builds and shows an info window for a tapped Baidu map marker from the values in the marker's
 * extra-info bundle. The marker title becomes the activity's statusText and target type, and the
 * map is centered on the marker. A "person" marker stops there without a window. Each bundle key
 * fills its own row of an inflated layout, and the window is stored on the activity and shown on
 * its Baidu map.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import app.map.StatusParser;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import util.InputValidator;

class MapsViewMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final NTMapsViewActivity activity;

    MapsViewMarkerClickListener(NTMapsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng ll = marker.getPosition();
        this.activity.statusText = marker.getTitle();
        NTMapsViewActivity.centerOn(this.activity, ll);
        NTMapsViewActivity.setTargetType(this.activity, this.activity.statusText);
        // For "person" the method returns true after centering and retargeting, so no info window
        // is built.
        if (this.activity.statusText.equals("person")) {
            return true;
        }
        String strAddress;
        String strTime;
        String strSpeed;
        String strlast_online_time;
        LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
        View view = inflater.inflate(LayoutRes.markerInfoWindow, null);
        TextView btnTitle = (TextView) view.findViewById(IdRes.infoTitle);
        TextView btnTime = (TextView) view.findViewById(IdRes.infoTime);
        TextView btnSpeed = (TextView) view.findViewById(IdRes.infoSpeed);
        TextView tvLL = (TextView) view.findViewById(IdRes.infoStatus);
        TextView tvlast_online_time = (TextView) view.findViewById(IdRes.infoLastOnline);
        TextView tvAddress = (TextView) view.findViewById(IdRes.infoAddress);
        // Keys are tested with containsKey before they are read, so a missing key only leaves its
        // row unset. The bundle itself must not be null.
        Bundle bundle = marker.getExtraInfo();
        String str = "";
        if (bundle.containsKey("ex01")) {
            String strbaterry = InputValidator.getString(bundle, "ex01", "");
            // Only an ex01 value containing "PSG:" adds text after the title. "PSG:" is dropped,
            // "%" is appended, and "A01=" is replaced by the a01Label text and a colon, so
            // "PSG:A01=5" gives the label, then ":" and then "5%".
            if (strbaterry.contains("PSG:")) {
                str = (strbaterry.replace("PSG:", "") + "%").replace("A01=", this.activity.getResources().getString(StringRes.a01Label) + ":");
            }
        }
        btnTitle.setText("[ " + this.activity.statusText + " ]       " + str);
        if (bundle.containsKey("location_time")) {
            strTime = InputValidator.getString(bundle, "location_time", "");
            // The time zone follows in parentheses, so time "12:30" and zone "+8" give the label
            // followed by "12:30(+8)".
            btnTime.setText(this.activity.getResources().getString(StringRes.locationTimeLabel) + strTime + "(" + InputValidator.getString(bundle, "time_zone", "") + ")");
        }
        if (bundle.containsKey("last_online_time")) {
            strlast_online_time = InputValidator.getString(bundle, "last_online_time", "");
            tvlast_online_time.setText(this.activity.getResources().getString(StringRes.lastOnlineTimeLabel) + strlast_online_time);
            tvlast_online_time.setVisibility(View.VISIBLE);
        } else {
            tvlast_online_time.setVisibility(View.GONE);
        }
        // The speed and direction labels are always written, but their values follow only when the
        // keys exist. The signal part appears only when a signal key is present.
        StringBuilder sb = new StringBuilder();
        sb.append(this.activity.getResources().getString(StringRes.speedLabel));
        if (bundle.containsKey("speed")) {
            strSpeed = InputValidator.getString(bundle, "speed", "0");
            sb.append(strSpeed);
        }
        sb.append("   " + this.activity.getResources().getString(StringRes.directionLabel));
        if (bundle.containsKey("direction")) {
            strAddress = InputValidator.getString(bundle, "direction", "0");
            sb.append(strAddress);
        }
        if (bundle.containsKey("signal")) {
            sb.append("   " + this.activity.getResources().getString(StringRes.signalLabel));
            sb.append(InputValidator.getString(bundle, "signal", "99"));
        }
        btnSpeed.setText(sb.toString());
        String status = "";
        if (bundle.containsKey("status")) {
            status = StatusParser.toBitString(InputValidator.getString(bundle, "status", ""));
        }
        // Status is a string of '0'/'1' flags; positions 23, 22 and 7 are shown
        if (status.length() > 26) {
            StringBuilder sb2 = new StringBuilder();
            if (status.substring(23, 24).equals("1")) {
                sb2.append("Acc " + this.activity.getResources().getString(StringRes.accOn));
            } else {
                sb2.append("Acc " + this.activity.getResources().getString(StringRes.accOff));
            }
            sb2.append(",");
            if (status.substring(22, 23).equals("1")) {
                sb2.append(this.activity.getResources().getString(StringRes.statusBit22On));
            } else {
                sb2.append(this.activity.getResources().getString(StringRes.statusBit22Off));
            }
            sb2.append(",");
            if (status.substring(7, 8).equals("1")) {
                sb2.append(this.activity.getResources().getString(StringRes.statusBit7On));
            } else {
                sb2.append(this.activity.getResources().getString(StringRes.statusBit7Off));
            }
            sb2.append(",");
            tvLL.setText(sb2.toString());
            tvLL.setVisibility(View.VISIBLE);
        } else {
            tvLL.setVisibility(View.GONE);
        }
        // With no address key, the row keeps the visibility it was inflated with. An empty address
        // hides the row.
        if (bundle.containsKey("address")) {
            strAddress = InputValidator.getString(bundle, "address", "");
            if (strAddress.length() > 0) {
                tvAddress.setText(InputValidator.getString(bundle, "address", "  "));
                tvAddress.setVisibility(View.VISIBLE);
            } else {
                tvAddress.setVisibility(View.GONE);
            }
        }
        // The window is anchored at the marker with a vertical offset of -85.
        NTMapsViewActivity.setInfoWindow(this.activity, new InfoWindow(view, ll, -85));
        NTMapsViewActivity.getBaiduMap(this.activity).showInfoWindow(NTMapsViewActivity.getInfoWindow(this.activity));
        return true;
    }
}
