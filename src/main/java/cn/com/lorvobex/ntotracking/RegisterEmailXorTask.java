/*
 * Checks an email for the registration screen: the request runs on a background thread and the
 * JSON reply becomes a toast on the UI thread. A reply succeeds when errMsg is empty and either
 * Total is positive or result is "1". Only the result "1" path also marks the email as checked on
 * the activity. Replies without braces get no message.
 */
package cn.com.lorvobex.ntotracking;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import resourceIds.StringRes;
import util.ToastUtil;

class RegisterEmailXorTask extends AsyncTask<String, Void, String> {
    final NTRegisterViewActivity activity;

    RegisterEmailXorTask(NTRegisterViewActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * params[0] goes in as both of the first two arguments of postRequest and params[1] as the
     * third.
     */
    protected String request(String... params) {
        return HttpPostClient.postRequest(params[0], params[0], params[1]);
    }

    protected void parseResponse(String response) {
        super.onPostExecute(response);

        String result;
        int total = 0;
        String errMsg = null;
        JSONObject webJson = null;

        Log.i("LoadEmailXorDataTask", response);

        if (response.contains("{") && response.contains("}")) {
            try {
                webJson = new JSONObject(response);
                errMsg = webJson.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                errMsg = e.getMessage();
            }

            if (errMsg.length() == 0) {
                try {
                    total = webJson.getInt("Total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A positive Total shows the success toast without calling setEmailChecked. If
                // Total is missing, total stays 0 and the result check decides.
                if (total > 0) {
                    try {
                        webJson.getJSONObject("GetLoginInfomation");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_check_success);
                } else {
                    try {
                        result = webJson.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = "";
                    }

                    if (result.equals("1")) {
                        ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_check_success);
                        NTRegisterViewActivity.setEmailChecked(activity, true);
                    } else {
                        ToastUtil.showResource(activity.getApplicationContext(), StringRes.email_check_failed);
                    }
                }
            } else {
                // The toast shows a non-empty errMsg, or the message of a JSON parse error, as it
                // is.
                ToastUtil.showMessage(activity.getApplicationContext(), errMsg);
            }

        }
    }

    protected String doInBackground(String... params) {
        return request(params);
    }

    protected void onPostExecute(String response) {
        parseResponse(response);
    }
}
