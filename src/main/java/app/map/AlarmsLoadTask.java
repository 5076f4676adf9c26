/*
 * Fetches alarm records for the selected device in the background and turns the JSON reply into
 * LocationRecord entries on the fragment's overlay list. requestAlarms sets the fragment's paused
 * flag before posting, and handleAlarmsResult clears it on the main thread, so a caller that
 * checks that flag will not start an overlapping request. Whenever the reply contains braces, the
 * overlay list is rebuilt from scratch, and the route button is shown only when at least one
 * record was parsed.
 */
package app.map;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.LocationRecord;

class AlarmsLoadTask extends AsyncTask {
	final MapFragment fragment;

    AlarmsLoadTask(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    /**
     * Runs on the worker thread. It expects the URL at index 0 and the request body at index 1,
     * and passes both again as the post arguments. The paused flag set here is cleared only in
     * handleAlarmsResult.
     */
    protected String requestAlarms(String... queryParams) {
        MapFragment.setPaused(fragment, true);
        String url = queryParams[0];
        String requestBody = queryParams[1];
        String response = HttpPostClient.postRequest(url, new String[]{url, requestBody});
        return response;
    }

    protected void handleAlarmsResult(String responseText) {
        super.onPostExecute(responseText);
        MapFragment.setPaused(fragment, false);
        // Only a reply containing both braces is parsed. Any other text leaves the overlay list
        // and the route button as they were, although the paused flag is still cleared above.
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
            // The list is cleared before the error check, so a reply with a non-empty or absent
            // errMsg ends with an empty list and a hidden route button.
            MapFragment.getOverlayList(fragment).clear();
            // A null errMsg means the parse failed or the key was missing. Only an empty errMsg
            // counts as success.
            if (errorMsg != null && errorMsg.length() == 0) {
                try {
                    total = payload.getInt("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing or zero total skips the rows, even when rows are present.
                if (total > 0) {
                    try {
                        JSONArray rawAlarms = payload.getJSONArray("rows");
                        for (int idx = 0; idx < rawAlarms.length(); idx++) {
                            JSONObject alarmObj = rawAlarms.getJSONObject(idx);
                            LocationRecord record = new LocationRecord();
                            // Numbers arrive as strings; a JSONException or a number that does not
                            // parse ends the loop but keeps the records already added.
                            record.setDeviceId(Integer.parseInt(alarmObj.getString("device_id")));
                            record.setLicensePlate(alarmObj.getString("license_plate"));
                            record.setAlarmTime(alarmObj.getString("alarm_time"));
                            record.setAlarmType(alarmObj.getString("alarm_type"));
                            record.setAlarmDesc(alarmObj.getString("alarm_desc"));
                            record.setRealLongitude(Double.parseDouble(alarmObj.getString("real_lng")));
                            record.setRealLatitude(Double.parseDouble(alarmObj.getString("real_lat")));
                            record.setDefLongitude(Double.parseDouble(alarmObj.getString("def_lng")));
                            record.setDefLatitude(Double.parseDouble(alarmObj.getString("def_lat")));
                            record.setSpeed(alarmObj.getString("speed"));
                            record.setDirection(alarmObj.getString("direction"));
                            MapFragment.getOverlayList(fragment).add(record);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // For example, two parsed rows give size 2 and a visible button, while zero rows hide
            // it.
            if (MapFragment.getOverlayList(fragment).size() > 0) {
                MapFragment.getBtnRoute(fragment).setVisibility(View.VISIBLE);
            } else {
                MapFragment.getBtnRoute(fragment).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestAlarms((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleAlarmsResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
