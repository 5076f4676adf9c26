/*
 * Sends a time-zone request on a background thread and checks the JSON reply on the UI thread.
 * doInBackground calls HttpPostClient.postRequest with params[0] and the first two params.
 * onPostExecute shows a request-failed toast for a reply without braces and otherwise only parses
 * the reply.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.os.AsyncTask;
import android.util.Log;

import app.model.HttpPostClient;
import resourceIds.StringRes;
import util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoadSentTimeZoneTask extends AsyncTask<String, Void, String> {
    final NTControlViewActivity activity;

    LoadSentTimeZoneTask(NTControlViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String[] requestArgs = new String[2];
        requestArgs[0] = params[0];
        requestArgs[1] = params[1];
        String str = HttpPostClient.postRequest(requestArgs[0], requestArgs);
        // This log runs after the request returns, with params[0] and params[1] joined by '>'.
        Log.i("LoadSentTimeZoneTask", params[0] + ">" + params[1]);
        return str;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.i("LoadSentTimeZoneTask", result);
        // Unlike the track task, a reply without braces shows a toast here.
        if ((!result.contains("{")) || (!result.contains("}"))) {
            ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.requestFailed));
            return;
        }
        JSONObject json = null;
        String errMsg = null;
        // A parse failure or a missing errMsg key puts the exception message in errMsg, which
        // skips the success branch.
        try {
            json = new JSONObject(result);
            errMsg = json.getString("errMsg");
        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        }
        if (errMsg.length() == 0) {
            try {
                json.getInt("Total");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
