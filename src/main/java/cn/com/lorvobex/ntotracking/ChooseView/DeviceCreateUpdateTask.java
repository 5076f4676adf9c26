/*
 * Posts a device create or update request on a background thread and reports the result on the UI
 * thread. doInBackground sets the activity's dirty flag and posts the command name and the
 * $-joined payload through HttpPostClient.postRequest. onPostExecute clears the flag, checks that
 * the reply looks like JSON and reads its errMsg. On success it sets the shared refresh flag, may
 * start MainActivity, and finishes the activity. The untyped AsyncTask overrides only cast and
 * forward to the typed String methods.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import cn.com.lorvobex.ntotracking.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import resourceIds.StringRes;

class DeviceCreateUpdateTask extends AsyncTask {
    final NTDeviceCreateActivity activity;

    DeviceCreateUpdateTask(NTDeviceCreateActivity host) {
        super();
        this.activity = host;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String doInBackground(String... params) {
        NTDeviceCreateActivity.setDirty(this.activity, true);
        String[] requestParams = new String[2];
        // params must hold at least two entries: the command name and the payload. The command is
        // passed both on its own and as the first request parameter.
        String command = requestParams[0] = params[0];
        requestParams[1] = params[1];
        return app.model.HttpPostClient.postRequest(command, requestParams);
    }

    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] params) {
        return doInBackground((String[]) params);
    }

    protected void onPostExecute(String result) {
        String errMsg = null;
        super.onPostExecute(result);
        Log.i("LoadDeviceCreateAndUpdateDataTask", result);
        NTDeviceCreateActivity.setDirty(this.activity, false);
        // A reply without both braces, including an empty one, gets only the generic error toast.
        // The save button is not touched on this path.
        if (!result.contains("{") || !result.contains("}")) {
            util.ToastUtil.show(this.activity, this.activity.getResources().getString(StringRes.responseError));
            return;
        }
        // If the reply does not parse, or has no errMsg key, the catch uses the exception message
        // as errMsg, so it is shown as an error.
        try {
            errMsg = new JSONObject(result).getString("errMsg");
        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        }
        // An empty errMsg means success. On error the save button is enabled again so the user can
        // retry, and the activity stays open.
        if (errMsg.length() != 0) {
            util.ToastUtil.showError(this.activity, errMsg);
            NTDeviceCreateActivity.getSaveButton(this.activity).setEnabled(true);
        } else if (NTDeviceCreateActivity.getPosition(this.activity) == -1) {
            util.ToastUtil.show(this.activity,
                    this.activity.getResources().getString(StringRes.createLabel) + this.activity.getResources().getString(StringRes.successSuffix));
            NTDeviceCreateActivity.getAppShare(this.activity).setRefreshNeeded(true);
            NTDeviceCreateActivity.getSaveButton(this.activity).setEnabled(true);
            // When the shared return-to-main flag is set, MainActivity is started and the flag is
            // cleared before finishing, so it takes effect once.
            if (NTDeviceCreateActivity.getAppShare(this.activity).shouldReturnToMain()) {
                Intent intent = new Intent();
                intent.setClass(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                NTDeviceCreateActivity.getAppShare(this.activity).setShouldReturnToMain(false);
            }
            this.activity.finish();
        } else {
            util.ToastUtil.show(this.activity,
                    this.activity.getResources().getString(StringRes.updateLabel) + this.activity.getResources().getString(StringRes.successSuffix));
            NTDeviceCreateActivity.getAppShare(this.activity).setRefreshNeeded(true);
            NTDeviceCreateActivity.getSaveButton(this.activity).setEnabled(true);
            if (NTDeviceCreateActivity.getAppShare(this.activity).shouldReturnToMain()) {
                Intent intent2 = new Intent();
                intent2.setClass(this.activity, MainActivity.class);
                this.activity.startActivity(intent2);
                NTDeviceCreateActivity.getAppShare(this.activity).setShouldReturnToMain(false);
            }
            this.activity.finish();
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        onPostExecute((String) result);
    }
}
