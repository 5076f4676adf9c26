/*
 * Posts the reset-password request built by ForgotPasswordSubmitListener on a background thread
 * and handles the JSON reply on the UI thread. On success it clears the login and email fields and
 * closes the forgot-password screen. Known server errors are mapped to localized messages, and any
 * other error text is shown as it is.
 */
package cn.com.lorvobex.ntotracking;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import resourceIds.StringRes;
import util.ToastUtil;

class ResetPasswordTask extends AsyncTask<String, Void, String> {
    final NTForgotpasswordViewActivity activity;

    ResetPasswordTask(
            NTForgotpasswordViewActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * From ForgotPasswordSubmitListener, params[0] is "nt_forgotpassword3", passed twice, and
     * params[1] is the "$"-joined login value, email and code.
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

        Log.i("LoadResetPasswordTask", response);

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

                // If Total is missing, total stays 0, which passes, so success depends only on
                // result being "1"; a missing result counts as failure.
                if (total >= 0) {
                    try {
                        result = webJson.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = "";
                    }

                    if (result.equals("1")) {
                        ToastUtil.showResource(activity.getApplicationContext(), StringRes.reset_password_success);

                        // The fields are cleared and the screen closed only when result is "1";
                        // any other result leaves the form as typed so the user can try again.
                        NTForgotpasswordViewActivity.getLoginEdit(activity).setText("");
                        NTForgotpasswordViewActivity.getEmailEdit(activity).setText("");
                        activity.finish();
                    } else {
                        ToastUtil.showResource(activity.getApplicationContext(), StringRes.reset_password_failed);
                    }
                }
            } else {

                // The substring checks run in order, so a message that contains both texts gets
                // the error_login message.
                if (errMsg.contains("error login")) {
                    ToastUtil.showMessage(activity, activity.getResources().getString(StringRes.error_login));
                } else if (errMsg.contains("error email")) {
                    ToastUtil.showMessage(activity, activity.getResources().getString(StringRes.error_email));
                } else {
                    ToastUtil.showMessage(activity, errMsg);
                }
            }

        } else {
            // A reply without braces still gives feedback here, through the response_error
            // message.
            ToastUtil.showMessage(activity, activity.getResources().getString(StringRes.response_error));
        }
    }

    protected String doInBackground(String... params) {
        return request(params);
    }

    protected void onPostExecute(String response) {
        parseResponse(response);
    }
}
