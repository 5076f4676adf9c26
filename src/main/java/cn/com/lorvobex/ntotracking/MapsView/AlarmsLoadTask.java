/*
 * Fetches a device's alarm list from the server in the background and, back on the UI thread,
 * replaces the activity's alarm list with records parsed from the JSON reply. doInBackground hands
 * its arguments to fetchAlarms, and the reply string reaches handleAlarmsResult through
 * onPostExecute. The activity is flagged paused while the request runs, and its back button is
 * shown only while the rebuilt list holds at least one alarm.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.LocationRecord;

class AlarmsLoadTask extends AsyncTask {
    final NTMapsViewActivity activity;

    AlarmsLoadTask(NTMapsViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. params[0] is passed both as postRequest's first argument and as
     * the first array entry, and params[1] is the second entry.
     */
    protected String fetchAlarms(String... params) {
        NTMapsViewActivity.setPaused(this.activity, true);
        String str = HttpPostClient.postRequest(params[0], new String[]{params[0], params[1]});
        return str;
    }

    protected void handleAlarmsResult(String str) {
        super.onPostExecute(str);
        String errMsg = null;
        int len = 0;
        NTMapsViewActivity.setPaused(this.activity, false);
        // A reply without both braces leaves the list and the back button untouched. Otherwise the
        // list is cleared before errMsg is checked, so an unparsable reply, a missing errMsg or a
        // non-empty one all end with an empty list and a hidden back button.
        if (str.contains("{") && str.contains("}")) {
            JSONObject jObjects = null;
            try {
                jObjects = new JSONObject(str);
                errMsg = jObjects.getString("errMsg");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            NTMapsViewActivity.getAlarmList(this.activity).clear();
            if (errMsg != null && errMsg.length() == 0) {
                try {
                    len = jObjects.getInt("total");
                } catch (JSONException e22) {
                    e22.printStackTrace();
                }
                // total only gates parsing, and the loop follows the length of rows, so total 3
                // with 2 rows adds 2 records. A bad row stops the loop and keeps the rows before
                // it.
                if (len > 0) {
                    try {
                        JSONArray array = jObjects.getJSONArray("rows");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jPer = array.getJSONObject(i);
                            LocationRecord record = new LocationRecord();
                            record.setDeviceId(Integer.parseInt(jPer.getString("device_id")));
                            record.setLicensePlate(jPer.getString("license_plate"));
                            record.setAlarmTime(jPer.getString("alarm_time"));
                            record.setAlarmType(jPer.getString("alarm_type"));
                            record.setAlarmDesc(jPer.getString("alarm_desc"));
                            record.setRealLongitude(Double.parseDouble(jPer.getString("real_lng")));
                            record.setRealLatitude(Double.parseDouble(jPer.getString("real_lat")));
                            record.setDefLongitude(Double.parseDouble(jPer.getString("def_lng")));
                            record.setDefLatitude(Double.parseDouble(jPer.getString("def_lat")));
                            record.setSpeed(jPer.getString("speed"));
                            record.setDirection(jPer.getString("direction"));
                            NTMapsViewActivity.getAlarmList(this.activity).add(record);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (NTMapsViewActivity.getAlarmList(this.activity).size() > 0) {
                NTMapsViewActivity.getBackButton(this.activity).setVisibility(View.VISIBLE);
            } else {
                NTMapsViewActivity.getBackButton(this.activity).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs execute to receive a String[] itself, as the message handler passes it.
        // Separate arguments would arrive as an Object[] and throw ClassCastException.
        return fetchAlarms((String[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleAlarmsResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
