/*
 * Submits the registration form in two steps on a background thread and applies the result to
 * NTRegisterViewActivity on the UI thread. request first sends the activity's password to nt_md5,
 * puts that reply into the form data, then posts the form. parseResponse re-enables the submit
 * button. On success it saves the login details, locks the form and marks registration as done,
 * and known server errors are mapped to specific messages.
 */
package cn.com.lorvobex.ntotracking;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import resourceIds.StringRes;
import util.ToastUtil;

class RegisterDataTask extends AsyncTask<String, Void, String> {
    final NTRegisterViewActivity activity;

    RegisterDataTask(NTRegisterViewActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();


    }

    /**
     * Both POSTs run one after the other on the worker thread, so the form is sent only after the
     * nt_md5 reply has arrived.
     */
    protected String request(String... params) {
        String md5_form = "nt_md5";
        String response = HttpPostClient.postRequest(md5_form, md5_form, NTRegisterViewActivity.getPassword(activity));
        // Every occurrence of the text "passwordxxx" in params[1] is replaced by the nt_md5 reply;
        // if that text is absent, the data is sent unchanged.
        String data = params[1].replace("passwordxxx", response);
        return HttpPostClient.postRequest(params[0], params[0], data);
    }

    protected void parseResponse(String response) {
        super.onPostExecute(response);

        String result;
        int total = 0;
        String errMsg = null;
        JSONObject webJson = null;

        Log.i("LoadRegisterDataTask", response);

        // The button is enabled again before any parsing, so it works whatever the reply is,
        // including a reply without braces, which shows no message.
        NTRegisterViewActivity.getSubmitButton(activity).setEnabled(true);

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

                // If Total is missing, total stays 0, which still passes this test, so only result
                // decides success.
                if (total >= 0) {
                    try {
                        result = webJson.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = "";
                    }

                    if (result.equals("1")) {
                        ToastUtil.showResource(activity.getApplicationContext(), StringRes.register_success);
                        NTRegisterViewActivity.setRegisterState(activity, 1);

                        // With no editor nothing is saved, but the rest of the success path,
                        // locking the fields and setting the done text, still runs.
                        if (NTRegisterViewActivity.getEditor(activity) != null) {
                            NTRegisterViewActivity.getEditor(activity).putString(activity.getPackageName() + ".app_username", NTRegisterViewActivity.getNameEdit(activity).getText().toString().trim());
                            NTRegisterViewActivity.getEditor(activity).putString(activity.getPackageName() + ".app_password", NTRegisterViewActivity.getPassword2Edit(activity).getText().toString().trim());
                            NTRegisterViewActivity.getEditor(activity).putString(activity.getPackageName() + ".app_loginremember", "1");
                            NTRegisterViewActivity.getEditor(activity).commit();
                        }

                        // The form fields are disabled so the registered values can't be changed
                        // after success.
                        NTRegisterViewActivity.getServiceCodeEdit(activity).setEnabled(false);
                        NTRegisterViewActivity.getEmailEdit(activity).setEnabled(false);
                        NTRegisterViewActivity.getTelephoneEdit(activity).setEnabled(false);
                        NTRegisterViewActivity.getNameEdit(activity).setEnabled(false);
                        NTRegisterViewActivity.getPasswordEdit(activity).setEnabled(false);
                        NTRegisterViewActivity.getPassword2Edit(activity).setEnabled(false);
                        NTRegisterViewActivity.getAppSettings(activity).setRegisterSuccess(true);
                        NTRegisterViewActivity.getSubmitButton(activity).setText(activity.getString(StringRes.done));
                    } else {
                        ToastUtil.showResource(activity.getApplicationContext(), StringRes.register_failed);
                    }
                }
            } else {

                // The checks run in this order and the first substring match wins; any other
                // errMsg is shown unchanged.
                if (errMsg.contains("error servicecode")) {
                    ToastUtil.showMessage(activity, activity.getResources().getString(StringRes.error_service_code));
                } else if (errMsg.contains("rename login")) {
                    ToastUtil.showMessage(activity, activity.getResources().getString(StringRes.error_login_exists));
                } else if (errMsg.contains("rename email")) {
                    ToastUtil.showMessage(activity, activity.getResources().getString(StringRes.error_email));
                } else if (errMsg.contains("error xor")) {
                    ToastUtil.showMessage(activity, activity.getResources().getString(StringRes.error_xor));
                } else {
                    ToastUtil.showMessage(activity, errMsg);
                }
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
