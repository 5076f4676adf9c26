/*
 * Posts one request for MainActivity on a background thread and parses the JSON reply on the UI
 * thread. Nothing is shown to the user. A reply without braces, a non-empty errMsg or a parse
 * error only ends the method, and JSON errors are printed as stack traces.
 */
package cn.com.lorvobex.ntotracking;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;

class GetPushSettingTask extends AsyncTask<String, Void, String> {
	final MainActivity activity;

	GetPushSettingTask(MainActivity activity) {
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

		int total = 0;
		String errMsg = null;
		JSONObject webJson = null;

		Log.i("LoadGetPushSettingTask", response);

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

				if (total >= 0) {
					try {
						webJson.getString("result");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	protected String doInBackground(String... params) {
		return request(params);
	}

	protected void onPostExecute(String s) {
		parseResponse(s);
	}
}
