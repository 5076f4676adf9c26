/*
 * Runs the command POST off the UI thread and turns the server's JSON reply into a toast and a
 * status broadcast on the owning DataOptionRunnable. doInBackground passes its string array to
 * sendCommand; onPostExecute, back on the UI thread, casts the reply to String for handleResult. A
 * reply counts as success only when its "result" is 1 and its "errMsg" lacks "Device is not
 * online".
 */
package app.dataoption;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import util.ToastUtil;
import resourceIds.StringRes;

class GprsCommandTask extends AsyncTask {
  final DataOptionRunnable owner;

  GprsCommandTask(DataOptionRunnable outer) {
      super();
      this.owner = outer;
  }

  /**
   * params[0] is used as the URL and both entries are passed on, so the caller must supply at
   * least two strings, as DataOptionRunnable.run does.
   */
  protected String sendCommand(String... params) {
      String url = params[0];
      String payload = params[1];

      String result = HttpPostClient.postRequest(url, new String[]{url, payload});
      return result;
  }

  protected void handleResult(String result) {
      super.onPostExecute(result);
      System.out.println(" GprsOpt >>> " + result);
      // status starts at 0, so a reply that does not parse or lacks "result" goes to the failure
      // branch.
      int status = 0;
      String error = null;
      try {
          JSONObject jsonObject = new JSONObject(result);
          status = jsonObject.getInt("result");
          error = jsonObject.getString("errMsg");
      } catch (JSONException e) {
          e.printStackTrace();
          error = e.getMessage();
      }
      // For {"result":1,"errMsg":"Device is not online"} the user sees the failed text; with
      // "errMsg":"ok" the success text; with "result":0 the raw reply.
      if (status == 1) {
          if (error.contains("Device is not online")) {
              ToastUtil.showToast(DataOptionRunnable.getContext(this.owner),
                      DataOptionRunnable.getContext(this.owner).getResources().getString(StringRes.failed));
              DataOptionRunnable.setStatus(this.owner, "failed");
          } else {
              ToastUtil.showToast(DataOptionRunnable.getContext(this.owner),
                      DataOptionRunnable.getContext(this.owner).getResources().getString(StringRes.success));
              DataOptionRunnable.setStatus(this.owner, "success");
          }
      } else {
          // Other replies are shown as raw text with the first two characters dropped; a shorter
          // reply shows as empty.
          ToastUtil.showError(DataOptionRunnable.getContext(this.owner), result.substring(Math.min(2, result.length())));
          DataOptionRunnable.setStatus(this.owner, "failed");
      }
  }

  @Override
  protected Object doInBackground(Object[] params) {
      return sendCommand((String[]) params);
  }

  @Override
  protected void onPostExecute(Object o) {
      handleResult((String) o);
  }

  @Override
  protected void onPreExecute() {
      super.onPreExecute();
  }
}
