/*
 * Sends an alarm-processing request in the background and marks the map screen paused until the
 * reply arrives. It then reports the result with a toast on the UI thread.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import resourceIds.StringRes;
import util.ToastUtil;

/**
 * Processes an alarm. An empty errMsg gives a success toast and sends message 6, which reloads
 * the alarm list.
 */
class AlarmProcessTask extends AsyncTask {
    final NTMapsViewActivity activity;

    AlarmProcessTask(NTMapsViewActivity activity) {
        this.activity = activity;
    }

    protected String sendRequest(String... params) {
        NTMapsViewActivity.setPaused(this.activity, true);
        // The method name is sent both as the first argument and as the first array element, with
        // the parameter string second.
        String str = HttpPostClient.postRequest(params[0], new String[]{params[0], params[1]});
        return str;
    }

    protected void handleResult(String str) {
        super.onPostExecute(str);
        Log.i("LoadDeviceProcess", str);
        String errMsg = null;
        // Paused is cleared before any check, so every reply, good or bad, ends the pause.
        NTMapsViewActivity.setPaused(this.activity, false);
        // A reply without braces gives the generic failure toast, and a non-empty errMsg is shown
        // as an error.
        if (str.contains("{") && str.contains("}")) {
            try {
                JSONObject jObjects = new JSONObject(str);
                errMsg = jObjects.getString("errMsg");
            } catch (JSONException e2) {
                e2.printStackTrace();
                // A parse failure or a missing errMsg key stores the exception message, which is
                // shown as the error whenever it is non-empty.
                errMsg = e2.getMessage();
            }
            if (errMsg.length() == 0) {
                ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.requestSucceeded));
                NTMapsViewActivity.getUiHandler(this.activity).sendEmptyMessage(6);
                return;
            }
            ToastUtil.showError(this.activity, errMsg);
            return;
        }
        ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.requestFailed));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute must be given a String[] instance; separate String arguments would arrive as an
        // Object[] and fail this cast.
        return sendRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
