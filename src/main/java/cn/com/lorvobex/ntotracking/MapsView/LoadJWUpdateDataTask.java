/*
 * Fetches a person's position in the background for an NTMapsViewActivity. fetchData marks the
 * activity paused and posts to the URL in params[0], sending a two-element array that holds that
 * URL and params[1]. handleResponse clears the pause on the UI thread. It accepts the reply only
 * if it is JSON with an empty errMsg, a non-negative Total and a result of the form
 * longitude|latitude. An accepted position becomes personLatLng and gets a marker, and the map
 * centres on it when the target type is person.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.AsyncTask;
import android.util.Log;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import app.model.HttpPostClient;

import org.json.JSONException;
import org.json.JSONObject;

class LoadJWUpdateDataTask extends AsyncTask {
    final NTMapsViewActivity activity;
    LoadJWUpdateDataTask(NTMapsViewActivity activity) { this.activity = activity; }
    @Override
    protected Object doInBackground(Object[] paramArrayOfParams) {
        return fetchData((String[]) paramArrayOfParams);
    }
    protected String fetchData(String... params) {
        NTMapsViewActivity.setPaused(activity, true);
        String[] requestParams = new String[2];
        String url = requestParams[0] = params[0];
        requestParams[1] = params[1];
        return HttpPostClient.postRequest(url, requestParams);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected void onPostExecute(Object result) {
        handleResponse((String) result);
    }
    protected void handleResponse(String result) {
        super.onPostExecute(result);
        Log.i("LoadJWUpdateDataTask", result );
        NTMapsViewActivity.setPaused(activity, false);
        JSONObject jsonObject = null;
        String errMsg = "";

        // Replies without braces are dropped before parsing; the pause has already been cleared
        // above.
        if ( !result.contains("{") || !result.contains("}") ) {
            return;
        }
        try {
            jsonObject = new JSONObject(result);
            // A parse failure or a missing errMsg key puts the exception message into errMsg.
            errMsg = jsonObject.getString("errMsg");
        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        }
        if ( errMsg.length() != 0 ) {
            return;
        }

        int total = 0;
        try {
            // A missing Total leaves 0, which still passes the check below.
            total = jsonObject.getInt("Total");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ( total < 0 ) {
            return;
        }
        try {
            String longiLati = jsonObject.getString("result");

            // For "121.5|31.2" this yields longitude 121.5 and latitude 31.2, and LatLng below
            // takes latitude first.
            String[] lla = longiLati.split("\\|");
            if ( lla.length != 2 ) {
                return;
            }

            double longitude = Double.valueOf(lla[0]);
            double latitude = Double.valueOf(lla[1]);

            // One positive coordinate is enough, so "0|0" and pairs where both values are negative
            // place no marker.
            if ( (longitude > 0) || (latitude > 0)  ) {
                LatLng person = new LatLng(latitude, longitude);
                activity.personLatLng = person;
                MarkerOptions personOverlay = new MarkerOptions().position(person).icon(activity.personIcon).zIndex(9).draggable(false).
                        title("person").rotate((float) 0.0);
                if (NTMapsViewActivity.getBaiduMap(activity) != null) {
                    NTMapsViewActivity.setSelectedMarker(activity, (Marker) NTMapsViewActivity.getBaiduMap(activity).addOverlay(personOverlay));
                }

                if ( NTMapsViewActivity.getTargetType(activity).equals("person") ) {
                    NTMapsViewActivity.centerOn(activity, person);
                }

            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
