/*
 * Posts a push-setting request in the background and parses the JSON reply, but shows nothing to
 * the user whatever the outcome. doInBackground expects the action name and then the '$'-joined
 * parameters, as built by NTSettingViewActivity.executePushSetting, and returns the raw response.
 * onPostExecute checks for braces, then reads errMsg, Total and result in turn.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;

//推送设置任务
class PushSettingTask extends AsyncTask {

    final NTSettingViewActivity activity;

    PushSettingTask(NTSettingViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object[] tasks) {

        final String strActionUrl = (String) tasks[0];
        final String strParams = (String) tasks[1];

        String strResponse = HttpPostClient.postRequest(strActionUrl, new String[]{strActionUrl, strParams});

        return strResponse;

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        String strResultInfo = (String) result;
        Log.i("LoadGetPushSettingTask", strResultInfo);
        // Replies without both braces, and replies whose errMsg is non-empty or unreadable, pass
        // through with no action.
        if (strResultInfo.contains("{") && strResultInfo.contains("}")) {

            String strErrMsg = null;
            JSONObject objJSON = null;
            try {
                objJSON = new JSONObject(strResultInfo);
                strErrMsg = objJSON.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                strErrMsg = e.getMessage();

            }

            // Total defaults to 0 when missing, which still satisfies the >= 0 check below.
            if (strErrMsg.length() == 0) {

                int RecordCount = 0;

                try {
                    RecordCount = objJSON.getInt("Total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (RecordCount >= 0) {
                    try {
                        objJSON.getString("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

}
