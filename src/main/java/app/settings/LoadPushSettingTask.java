/*
 * Posts a method name and a body to the server off the main thread, then inspects the reply on the
 * main thread. doInBackground hands the string array to sendRequest. The reply then flows through
 * onPostExecute into handleResponse. SettingFragment starts the task with a method name and a
 * '$'-joined body.
 */
package app.settings;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;

class LoadPushSettingTask extends AsyncTask {
    final SettingFragment fragment;

    LoadPushSettingTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * params[0] is the method name and params[1] the body. Both are passed again as a two-element
     * array next to the method.
     */
    protected String sendRequest(String... params){
        String method = params[0];
        String postBodyString = params[1];

        String result = HttpPostClient.postRequest(method,
                new String[]{method, postBodyString});
        return result;
    }

    protected void handleResponse(String result){
        super.onPostExecute(result);
        Log.i("LoadGetPushSettingTask", result);
        // Only text holding both braces is parsed. errMsg must then be present and empty, and
        // Total must be 0 or more, before result is read.
        if(result.contains("{")&&result.contains("}")) {
            JSONObject json = null;
            String errMsg = null;
            try {
                json = new JSONObject(result);
                errMsg = json.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (errMsg != null && errMsg.length() == 0) {
                int distanceID = 0;
                try {
                    distanceID = json.getInt("Total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (distanceID >= 0) {
                    try {
                        json.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute was given a String[] as its whole varargs array, so that same array arrives here
        // and the cast holds.
        return sendRequest((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResponse((String)o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
