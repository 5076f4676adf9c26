/*
 * Sends a change-password request off the UI thread and turns the server's JSON reply into a
 * toast, plus a cleared form and closed screen on success. doInBackground takes the action name
 * and parameter string in that order, posts them through HttpPostClient and returns the raw
 * response text. onPostExecute then runs on the UI thread and reads errMsg, Total and result from
 * that text. The owning NTSettingChangePasswordActivity is held so its fields can be cleared and
 * it can be finished.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import util.ToastUtil;

//修改密码任务
class ChangePasswordTask extends AsyncTask {

    final NTSettingChangePasswordActivity activity;

    ChangePasswordTask(NTSettingChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object[] tasks) {

        // execute must be called with exactly two strings, the action first;
        // ChangePasswordClickListener passes them this way.
        final String strActionUrl = (String) tasks[0];
        final String strParams = (String) tasks[1];

        // The action is given both as the first argument and as the first element of the posted
        // array.
        String strResponse = HttpPostClient.postRequest(strActionUrl, new String[]{strActionUrl, strParams});

        return strResponse;

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        String strResultInfo = (String) result;
        Log.i("LoadResetPasswordTask", strResultInfo);
        // A reply lacking either brace is reported as a network error without any attempt to parse
        // it.
        if (strResultInfo.contains("{") && strResultInfo.contains("}")) {

            String strErrMsg = null;
            JSONObject objJSON = null;
            try {
                objJSON = new JSONObject(strResultInfo);
                strErrMsg = objJSON.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure, or a missing errMsg key, puts the exception message into
                // strErrMsg, which sends the flow into the error-message branch below.
                strErrMsg = e.getMessage();

            }

            if (strErrMsg.length() == 0) {

                int RecordCount = 0;

                try {
                    // If Total is absent RecordCount stays 0, which still passes the >= 0 check;
                    // only a negative Total leaves the user with no feedback.
                    RecordCount = objJSON.getInt("Total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (RecordCount >= 0) {
                    String strStatus = "";
                    try {
                        strStatus = objJSON.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only the exact string "1" counts as success; a missing result leaves
                    // strStatus empty and reports a save failure.
                    if (strStatus.equals("1")) {

                        ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.saveSuccess);

                        NTSettingChangePasswordActivity.getOldPasswordEdit(this.activity).setText("");
                        NTSettingChangePasswordActivity.getNewPasswordEdit(this.activity).setText("");
                        NTSettingChangePasswordActivity.getConfirmPasswordEdit(this.activity).setText("");

                        // The fields are cleared before finish so no password text remains in the
                        // views.
                        this.activity.finish();
                    } else {

                        ToastUtil.showToastRes(this.activity.getApplicationContext(), R.string.saveFailed);

                    }

                }

            } else {


                // Known server messages are matched by substring and mapped to localized strings;
                // any other text is shown to the user verbatim.
                if (strErrMsg.contains("error login")) {
                    ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.errorLogin));
                } else if (strErrMsg.contains("error password")) {
                    ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.errorPassword));
                } else {
                    ToastUtil.showToast(this.activity, strErrMsg);
                }
            }
        } else {
            ToastUtil.showToast(this.activity, this.activity.getResources().getString(R.string.networkError));
            return;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

}
