/*
 * Runs a position upload as an AsyncTask. The background step marks the fragment paused and posts
 * the request. The UI-thread step clears the pause and, if the reply passes several checks, draws
 * the returned person position. The raw Object signatures hand off to the typed helpers, so
 * execute must be given a String[] holding the method and the request body.
 */
package app.map;

import android.os.AsyncTask;
import android.util.Log;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;

/**
 * Uploads the phone's position (nt_device_lnglat). The reply's "result" is "lng|lat" in map
 * coordinates; the person marker is drawn there, and the camera follows it while focusTarget is
 * "person".
 */
class LocationUploadTask extends AsyncTask {
    final MapFragment fragment;

    LocationUploadTask(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    protected String requestUpdate(String... queryParams) {
        // Paused is set on the worker thread and cleared in handleUpdateResult, so it stays true
        // for the whole round trip.
        MapFragment.setPaused(fragment, true);
        String url = queryParams[0];
        String requestBody = queryParams[1];
        return HttpPostClient.postRequest(url, new String[]{url, requestBody});
    }

    protected void handleUpdateResult(String responseText) {
        super.onPostExecute(responseText);
        Log.i("LoadJWUpdateDataTask", responseText);
        MapFragment.setPaused(fragment, false);
        // A reply without braces is dropped without any message.
        if (!responseText.contains("{") || !responseText.contains("}")) {
            return;
        }
        String errorMsg = null;
        JSONObject payload = null;
        try {
            payload = new JSONObject(responseText);
            errorMsg = payload.getString("errMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A reply that fails to parse leaves errorMsg null and ends here, before payload, which
        // would also be null, is used. Only an empty errMsg goes on.
        if (errorMsg == null || errorMsg.length() != 0) {
            return;
        }
        int total = 0;
        try {
            total = payload.getInt("Total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing Total keeps 0 and passes; only a negative Total stops here.
        if (total < 0) {
            return;
        }
        try {
            // Two parts, longitude first, e.g. "116.40|39.91"; at least one must be positive.
            String[] parts = payload.getString("result").split("\\|");
            if (parts.length != 2) {
                return;
            }
            double longitude = Double.valueOf(parts[0]);
            double latitude = Double.valueOf(parts[1]);
            // With "-0.5|0" neither part is positive, so nothing is drawn and personLatLng keeps
            // its old value.
            if (longitude > 0 || latitude > 0) {
                // LatLng takes latitude first, so the two parts are used in the reverse of their
                // order in the reply.
                LatLng person = new LatLng(latitude, longitude);
                fragment.personLatLng = person;
                // zIndex 9 draws the person above overlays with a lower index.
                MarkerOptions personOverlay = new MarkerOptions().position(person).icon(fragment.iconPerson).zIndex(9).draggable(false).title("person").rotate(0);
                if (MapFragment.getBaiduMap(fragment) != null) {
                    MapFragment.setPersonMarker(fragment, (Marker) MapFragment.getBaiduMap(fragment).addOverlay(personOverlay));
                }
                if (MapFragment.getFocusTarget(fragment).equals("person")) {
                    MapFragment.moveCameraTo(fragment, person);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestUpdate((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleUpdateResult((String) result);
    }
}
