/*
 * Polls track data for the selected device in the background, turns the JSON reply into
 * UserProfile points on the fragment's track list, and then asks the fragment to redraw its track
 * markers. It shares the fragment's paused flag with TrackingTimerTask: requestTrackData sets the
 * flag before posting and handleTrackDataResult clears it, so timer ticks skip while a request is
 * still open. The track list is rebuilt from scratch for every reply that contains braces.
 */
package app.map;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.UserProfile;

class TrackDataLoadTask extends AsyncTask {
	final MapFragment fragment;

    TrackDataLoadTask(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    /**
     * Runs on the worker thread, with the URL at index 0 and the body at index 1, both sent again
     * as the post arguments. The paused flag stays set until handleTrackDataResult runs on the
     * main thread.
     */
    protected String requestTrackData(String... queryParams) {
        MapFragment.setPaused(fragment, true);
        String url = queryParams[0];
        String requestBody = queryParams[1];
        String response = HttpPostClient.postRequest(url, new String[]{url, requestBody});
        return response;
    }

    protected void handleTrackDataResult(String responseText) {
        super.onPostExecute(responseText);
        // The full raw reply is logged before any parsing.
        Log.i("LoadDeviceTrackDataTask", responseText);
        MapFragment.setPaused(fragment, false);
        // A reply without both braces skips both clearing and redrawing, so the markers from the
        // previous poll stay on the map.
        if (responseText.contains("{") && responseText.contains("}")) {
            String errorMsg = null;
            int total = 0;
            JSONObject payload = null;
            try {
                payload = new JSONObject(responseText);
                errorMsg = payload.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The list is cleared before the errMsg check, so an error reply or an unparsable
            // object redraws the markers from an empty list.
            MapFragment.getTrackPoints(fragment).clear();
            // Only an errMsg that is present and empty counts as success. A failed parse leaves
            // errMsg null.
            if (errorMsg != null && errorMsg.length() == 0) {
                try {
                    total = payload.getInt("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // total only decides whether the rows are parsed at all. The loop then covers
                // every element of rows, so a total of 1 with three rows adds three points.
                if (total > 0) {
                    try {
                        JSONArray rawRows = payload.getJSONArray("rows");
                        for (int idx = 0; idx < rawRows.length(); idx++) {
                            JSONObject rowObj = rawRows.getJSONObject(idx);
                            UserProfile trackPoint = new UserProfile();
                            trackPoint.setDeviceId(Integer.parseInt(rowObj.getString("device_id")));
                            trackPoint.setLicensePlate(rowObj.getString("license_plate"));
                            trackPoint.setLocationTime(rowObj.getString("location_time"));
                            trackPoint.setTimezoneOffset(rowObj.getString("time_zone"));
                            trackPoint.setLastOnlineTime(rowObj.getString("last_online_time"));
                            trackPoint.setRealLongitude(Double.parseDouble(rowObj.getString("real_lng")));
                            trackPoint.setRealLatitude(Double.parseDouble(rowObj.getString("real_lat")));
                            trackPoint.setLongitude(Double.parseDouble(rowObj.getString("def_lng")));
                            trackPoint.setLatitude(Double.parseDouble(rowObj.getString("def_lat")));
                            trackPoint.setSpeed(rowObj.getString("speed"));
                            trackPoint.setDirection(rowObj.getString("direction"));
                            trackPoint.setOnline(rowObj.getString("is_online"));
                            trackPoint.setStatus(rowObj.getString("status"));
                            trackPoint.setSrMinutes(rowObj.getString("sr_minutes"));
                            // signal and ex01 are optional and default to empty; any other missing
                            // field, or a number that does not parse, ends the loop, keeping earlier
                            // points.
                            String signalValue = rowObj.has("signal") ? rowObj.getString("signal") : "";
                            String extra01 = rowObj.has("ex01") ? rowObj.getString("ex01") : "";
                            trackPoint.setSignal(signalValue);
                            trackPoint.setEx01(extra01);
                            MapFragment.getTrackPoints(fragment).add(trackPoint);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs for success and error replies alike, once the list holds only this reply's
            // points.
            MapFragment.refreshTrackMarkers(fragment);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestTrackData((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleTrackDataResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
