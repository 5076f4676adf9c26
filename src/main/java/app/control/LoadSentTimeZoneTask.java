/*
 * Sends a two-value POST request on a background thread and logs both values. Back on the UI
 * thread, it logs the response and checks for an empty errMsg before reading the Total field.
 */
package app.control;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;

class LoadSentTimeZoneTask extends AsyncTask<String, String, String> {

    final ControlFragment owner;

    LoadSentTimeZoneTask(ControlFragment owner) {
        this.owner = owner;
    }

    /**
     * params must hold at least two values; params[0] is both the first argument and the first
     * request value, and the log line joins the two values with ">".
     */
    protected String request(String...params) {
        String responseStr = HttpPostClient.postRequest(params[0], new String[]{params[0], params[1]});
        Log.i("LoadSentTimeZoneTask", params[0] + ">" + params[1]);
        return responseStr;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return request(params);
    }

    protected void parseResponse(String responseStr) {
        super.onPostExecute(responseStr);
        Log.i("LoadSentTimeZoneTask", responseStr);
        if (responseStr.contains("{") && responseStr.contains("}")) {
            JSONObject jsonObj = null;
            String  errMsg = null;
            try {
                jsonObj = new JSONObject(responseStr);
                errMsg = jsonObj.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Success needs errMsg present and empty, and a parse failure leaves errMsg null so
            // the check is skipped. The key read here is "Total" with a capital T.
            if (errMsg != null && errMsg.length() == 0) {
                try {
                    jsonObj.getInt("Total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        parseResponse(response);
    }
}
