/*
 * Runs one alarm-process request on a worker thread and reports the result on the main thread.
 * doInBackground passes the params to sendRequest, and the reply text reaches handleResult through
 * onPostExecute. The fragment is marked paused while the request runs, and message 6 on its UI
 * handler is sent only after a success.
 */
package app.map;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import resourceIds.StringRes;
import util.ToastUtil;

/**
 * Sends an alarm-process request, shows success or the server's errMsg, and on success reloads alarms via
 * message 6.
 */
class AlarmProcessTask extends AsyncTask {
	final MapFragment fragment;

    AlarmProcessTask(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    /**
     * queryParams must hold the URL and then the request body. This runs on the worker thread.
     */
    protected String sendRequest(String... queryParams) {
        // Set here and cleared in handleResult, so the paused state lasts for the whole request.
        MapFragment.setPaused(fragment, true);
        String url = queryParams[0];
        String requestBody = queryParams[1];
        String response = HttpPostClient.postRequest(url, new String[]{url, requestBody});
        return response;
    }

    protected void handleResult(String responseText) {
        super.onPostExecute(responseText);
        Log.i("LoadDeviceProcess", responseText);
        // Cleared before the reply is judged, so every outcome ends the paused state.
        MapFragment.setPaused(fragment, false);
        // Any reply without braces is reported as a network error.
        if (responseText.contains("{") && responseText.contains("}")) {
            String errorMsg = null;
            // A parse failure or a missing errMsg key puts the exception's message in place of
            // errMsg, and that message is shown if it is not empty. Example: {"errMsg":""} counts
            // as success, and {"errMsg":"denied"} shows denied.
            JSONObject payload = null;
            try {
                payload = new JSONObject(responseText);
                errorMsg = payload.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = e.getMessage();
            }
            // An empty errMsg is success; any other text is shown as the error.
            if (errorMsg.length() == 0) {
                ToastUtil.showMessage(fragment.context, fragment.getResources().getString(StringRes.requestSucceeded));
                MapFragment.getUiHandler(fragment).sendEmptyMessage(6);
            } else {
                ToastUtil.showError(fragment.context, errorMsg);
            }
        } else {
            ToastUtil.showMessage(fragment.context, fragment.getResources().getString(StringRes.networkError));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs execute to have received an actual String[].
        return sendRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
