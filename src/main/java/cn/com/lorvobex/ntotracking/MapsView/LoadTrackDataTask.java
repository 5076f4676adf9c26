/*
 * Loads a device's track points from the server in the background and, back on the UI thread,
 * rebuilds the activity's track point list from the JSON reply and redraws the map overlays.
 * doInBackground passes its arguments to fetchTrackData, and the reply string goes through
 * onPostExecute to handleTrackDataResult. The activity is flagged paused while the request runs
 * and unpaused when the reply arrives, whatever the reply contains.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.UserProfile;
import resourceIds.StringRes;
import util.ToastUtil;

class LoadTrackDataTask extends AsyncTask {
    final NTMapsViewActivity activity;

    LoadTrackDataTask(NTMapsViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. params[0] is passed both as postRequest's first argument and as
     * the first array entry, and params[1] is the second entry.
     */
    protected String fetchTrackData(String... params) {
        NTMapsViewActivity.setPaused(this.activity, true);
        String str = HttpPostClient.postRequest(params[0], new String[]{params[0], params[1]});
        return str;
    }

    protected void handleTrackDataResult(String str) {
        super.onPostExecute(str);
        Log.i("LoadDeviceTrackDataTask", str);
        String errMsg = null;
        int len = 0;
        NTMapsViewActivity.setPaused(this.activity, false);
        // A reply lacking either brace skips parsing. It leaves the track list as it was and shows
        // the requestFailed toast instead of redrawing.
        if (str.contains("{") && str.contains("}")) {
            JSONObject jObjects = null;
            try {
                jObjects = new JSONObject(str);
                errMsg = jObjects.getString("errMsg");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // The list is cleared before errMsg is checked, so a reply that fails to parse, lacks
            // errMsg or carries a non-empty one leaves the list empty.
            NTMapsViewActivity.getTrackPoints(this.activity).clear();
            if (errMsg != null && errMsg.length() == 0) {
                try {
                    len = jObjects.getInt("total");
                } catch (JSONException e22) {
                    e22.printStackTrace();
                }
                // A missing total leaves len at 0, and nothing is parsed. Past that check, the row
                // count comes from rows itself and not from total.
                if (len > 0) {
                    try {
                        JSONArray array = jObjects.getJSONArray("rows");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jPer = array.getJSONObject(i);
                            UserProfile userProfile = new UserProfile();
                            // device_id and the coordinates arrive as strings and are parsed, so
                            // "116.39" becomes 116.39, while a value such as "abc" throws
                            // NumberFormatException.
                            userProfile.setDeviceId(Integer.parseInt(jPer.getString("device_id")));
                            userProfile.setLicensePlate(jPer.getString("license_plate"));
                            userProfile.setLocationTime(jPer.getString("location_time"));
                            userProfile.setTimezoneOffset(jPer.getString("time_zone"));
                            userProfile.setLastOnlineTime(jPer.getString("last_online_time"));
                            // real_lng and real_lat go into realLongitude and realLatitude, and
                            // def_lng and def_lat into longitude and latitude. Map drawing reads
                            // the latter pair.
                            userProfile.setRealLongitude(Double.parseDouble(jPer.getString("real_lng")));
                            userProfile.setRealLatitude(Double.parseDouble(jPer.getString("real_lat")));
                            userProfile.setLongitude(Double.parseDouble(jPer.getString("def_lng")));
                            userProfile.setLatitude(Double.parseDouble(jPer.getString("def_lat")));
                            userProfile.setSpeed(jPer.getString("speed"));
                            userProfile.setDirection(jPer.getString("direction"));
                            userProfile.setOnline(jPer.getString("is_online"));
                            userProfile.setStatus(jPer.getString("status"));
                            userProfile.setSrMinutes(jPer.getString("sr_minutes"));
                            // signal and ex01 are optional and default to empty strings. A missing
                            // required field, or a number field that does not parse, ends parsing
                            // at that row, and earlier rows are kept.
                            String strsignal = "";
                            String strex01 = "";
                            if (jPer.has("signal")) {
                                strsignal = jPer.getString("signal");
                            }
                            if (jPer.has("ex01")) {
                                strex01 = jPer.getString("ex01");
                            }
                            userProfile.setSignal(strsignal);
                            userProfile.setEx01(strex01);
                            NTMapsViewActivity.getTrackPoints(this.activity).add(userProfile);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This runs even when the list ended up empty, so the overlays are redrawn from
            // whatever the list now holds.
            NTMapsViewActivity.refreshMapOverlays(this.activity);
            return;
        }
        ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.requestFailed));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs execute to receive a String[] itself. Separate arguments would arrive as
        // an Object[] and throw ClassCastException.
        return fetchTrackData((String[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleTrackDataResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
