/*
 * Sends a post request off the UI thread and reads the push-setting reply back on it.
 * doInBackground hands the reply string to onPostExecute, which passes it to
 * handlePushSettingResult. That method checks for braces, then reads errMsg, Total and result in
 * that order, stopping at the first check that fails.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;

class PushSettingLoadTask extends AsyncTask<String, Integer, String> {
    final NTSettingPushViewActivity activity;

    PushSettingLoadTask(NTSettingPushViewActivity settingPushViewActivity) {
        activity = settingPushViewActivity;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Needs at least two arguments, or indexing throws; the first is used both as the
        // request's first argument and, with the second, in the parameter array.
        return HttpPostClient.postRequest(strings[0], new String[]{strings[0], strings[1]});
    }

    @Override
    protected void onPostExecute(String s) {
        handlePushSettingResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private void handlePushSettingResult(String s) {
        int total = 0;
        String errMsg2;
        JSONObject jsonObj = null;
        super.onPostExecute(s);
        Log.i("LoadGetPushSettingTask", s);
        // A reply without both braces is taken as non-JSON and ignored; contains would throw on a
        // null reply.
        if (s.contains("{") && s.contains("}")) {
            try {
                jsonObj = new JSONObject(s);
                errMsg2 = jsonObj.getString("errMsg");
            } catch (JSONException jSONException) {
                errMsg2 = null;
                jSONException.printStackTrace();
            }
            // An empty errMsg means success. A missing errMsg leaves errMsg2 null and ends here,
            // so jsonObj is non-null on every path past this check.
            if (errMsg2 != null && errMsg2.length() == 0) {
                try {
                    // A missing or non-integer Total falls back to 0, which still passes the total
                    // >= 0 check below.
                    total = jsonObj.getInt("Total");
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    total = 0;
                }
                if (total >= 0) {
                    try {
                        jsonObj.getString("result");
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
    }
}
