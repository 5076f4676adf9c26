/*
 * Builds and shows a Baidu map info window describing a tapped marker. The marker's title becomes
 * the fragment's extraText and focus target, and the camera moves to the marker's position. For
 * the title "person" nothing more is shown. For any other title, a bubble layout is filled key by
 * key from the marker's extra-info Bundle and shown as the map's info window. The click is always
 * reported as handled, and any exception while building the bubble is swallowed.
 */
package app.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import util.InputValidator;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final MapFragment fragment;

    MarkerClickListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        try{
            LatLng position = marker.getPosition();
            fragment.extraText = marker.getTitle();
            MapFragment.moveCameraTo(fragment, position);
            MapFragment.setFocusTarget(fragment, fragment.extraText);
            if (fragment.extraText.equals("person")) {

            } else {
                View bubbleView = LayoutInflater.from(fragment.getActivity().getApplicationContext()).inflate(LayoutRes.markerBubble, null);
                TextView tvBubbleTitle = bubbleView.findViewById(IdRes.bubbleTitle);
                TextView tvBubbleValidTime = bubbleView.findViewById(IdRes.bubbleValidTime);
                TextView tvBubbleDetail = bubbleView.findViewById(IdRes.bubbleDetail);
                TextView tvBubbleStatusFlags = bubbleView.findViewById(IdRes.bubbleStatusFlags);
                TextView tvBubbleLastOnline = bubbleView.findViewById(IdRes.bubbleLastOnline);
                TextView tvBubbleAddress = bubbleView.findViewById(IdRes.bubbleAddress);
                final Bundle extraInfo = marker.getExtraInfo();
                // The title suffix stays empty unless ex01 exists and contains "PSG:". In that
                // case the tag is removed, "%" is appended, and "A01=" is replaced by the
                // localized label plus a colon. For example, "PSG:A01=80" becomes "A01=80", then
                // "A01=80%", then label + ":80%".
                String extra = "";
                if (extraInfo.containsKey("ex01")) {
                    String str01 = InputValidator.getString(extraInfo, "ex01", "");
                    if(str01.contains("PSG:")){
                        extra = str01.replace("PSG:", "");
                        extra += "%";
                        extra = extra.replace("A01=", fragment.getResources().getString(StringRes.extraValueLabel) + ":");
                    }
                }
                tvBubbleTitle.setText("[ " + fragment.extraText + " ]       " + extra);

                // When location_time is absent, the valid-time view keeps its layout text.
                // Otherwise it shows the label, the time, and the time_zone value in parentheses,
                // with time_zone read using an empty default.
                if (extraInfo.containsKey("location_time")) {
                    tvBubbleValidTime.setText(fragment.getResources().getString(StringRes.locationTimeLabel) + InputValidator.getString(extraInfo, "location_time", "") + "(" + InputValidator.getString(extraInfo, "time_zone", "") + ")");
                }
                if (extraInfo.containsKey("last_online_time")) {
                    tvBubbleLastOnline.setText(fragment.getResources().getString(StringRes.lastOnlineLabel) + InputValidator.getString(extraInfo, "last_online_time", ""));
                    tvBubbleLastOnline.setVisibility(View.VISIBLE);
                } else {
                    tvBubbleLastOnline.setVisibility(View.GONE);
                }
                // The speed and direction labels are always written, and each value is added only
                // when its key exists. The signal label and value appear together, and only when
                // present. For example, speed "60" with no direction gives the speed label, "60",
                // three spaces and the bare direction label.
                StringBuilder movementBuilder = new StringBuilder();
                movementBuilder.append(fragment.getResources().getString(StringRes.speedLabel));
                if (extraInfo.containsKey("speed")) {
                    movementBuilder.append(InputValidator.getString(extraInfo, "speed", "0"));
                }
                movementBuilder.append("   " + fragment.getResources().getString(StringRes.directionLabel));
                if (extraInfo.containsKey("direction")) {
                    movementBuilder.append(InputValidator.getString(extraInfo, "direction", "0"));
                }
                if (extraInfo.containsKey("signal")) {
                    movementBuilder.append("   " + fragment.getResources().getString(StringRes.signalLabel));
                    movementBuilder.append(InputValidator.getString(extraInfo, "signal", "99"));
                }
                tvBubbleDetail.setText(movementBuilder.toString());
                // StatusParser turns the status value into a bit string. Without the key the
                // string stays empty, which hides the flags view below.
                String status = "";
                if (extraInfo.containsKey("status")) {
                    status = StatusParser.toBitString(InputValidator.getString(extraInfo, "status", ""));
                }
                // Flags are read from fixed positions of the decoded status bits
                if (status.length() > 26) {
                    StringBuilder statusBuilder = new StringBuilder();
                    // Positions count from the start of the string. Index 23 selects the Acc on or
                    // off text, and indexes 22 and 7 select the other two flags; each flag is
                    // followed by a comma. The length check above requires at least 27 characters,
                    // so all three indexes exist.
                    if (status.substring(23, 24).equals("1")) {
                        statusBuilder.append("Acc " + fragment.getResources().getString(StringRes.accOn));
                    } else {
                        statusBuilder.append("Acc " + fragment.getResources().getString(StringRes.accOff));
                    }
                    statusBuilder.append(",");
                    if (status.substring(22, 23).equals("1")) {
                        statusBuilder.append(fragment.getResources().getString(StringRes.statusBit22Set));
                    } else {
                        statusBuilder.append(fragment.getResources().getString(StringRes.statusBit22Clear));
                    }
                    statusBuilder.append(",");
                    if (status.substring(7, 8).equals("1")) {
                        statusBuilder.append(fragment.getResources().getString(StringRes.statusBit7Set));
                    } else {
                        statusBuilder.append(fragment.getResources().getString(StringRes.statusBit7Clear));
                    }
                    statusBuilder.append(",");
                    tvBubbleStatusFlags.setText(statusBuilder.toString());
                    tvBubbleStatusFlags.setVisibility(View.VISIBLE);
                } else {
                    tvBubbleStatusFlags.setVisibility(View.GONE);
                }
                // When the address key is absent, the address view keeps its layout visibility.
                // Only a present key decides between visible with text and gone when the value is
                // empty.
                if (extraInfo.containsKey("address")) {
                    if (InputValidator.getString(extraInfo, "address", "").length() > 0) {
                        tvBubbleAddress.setText(InputValidator.getString(extraInfo, "address", "  "));
                        tvBubbleAddress.setVisibility(View.VISIBLE);
                    } else {
                        tvBubbleAddress.setVisibility(View.GONE);
                    }
                }
                // A new info window replaces the stored one each time. It is anchored at the
                // marker's position with a y offset of -85 and then shown on the Baidu map.
                MapFragment.setInfoWindow(fragment, new InfoWindow(bubbleView, position, -85));
                MapFragment.getBaiduMap(fragment).showInfoWindow(MapFragment.getInfoWindow(fragment));
            }
        } catch (Exception e) {
        }
        return true;
    }
}
