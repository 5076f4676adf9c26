/*
 * Runs the automatic login for the launch screen. The background step first fetches a hash of the
 * saved password, then sends the login with that hash spliced into the parameters. The UI-thread
 * step parses the JSON reply, copies the login fields into the app's shared settings object,
 * restores the saved device choice and opens the main screen. Errors open the login screen
 * instead, and every path that navigates also finishes this activity.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import util.ToastUtil;

/**
 * Logs in off the UI thread, then opens the main screen or the login screen, or stays on this
 * screen, depending on the response.
 */
class AutoLoginTask extends AsyncTask<String, Void, String>{
	
	final NTLanuchViewActivity activity;
	
    AutoLoginTask(NTLanuchViewActivity activity)
    {
      this.activity = activity;
    }

    protected void onPreExecute()
    {
      super.onPreExecute();
    }

    /**
     * params[0] is the method name and params[1] the parameter string. The password is first sent
     * to nt_md5, so two requests run one after the other.
     */
    protected String doInBackground(String[] params) {
    	
      String method = params[0];
      String[] requestParams = new String[2];
      // The hash replaces every occurrence of "password" in params[1], so no other part of that
      // string may contain the word.
      String hashedPassword = HttpPostClient.postRequest("nt_md5", "nt_md5", NTLanuchViewActivity.getPassword(activity));
      requestParams[0] = params[0];
      // the "password" placeholder in the parameters is replaced by the nt_md5 result
      String loginParams = params[1].replace("password", hashedPassword);
      requestParams[1] = loginParams;
      // requestParams[0] repeats the method name, so postRequest gets the method both as its own
      // argument and inside the array.
      return HttpPostClient.postRequest(method, requestParams);
    }

    protected void onPostExecute(String result)
    {
      super.onPostExecute(result);
      Log.i("LoadDataTask", result);
      // Only a body with braces and an errMsg key is parsed. Anything else sends the user to the
      // login screen.
      if (result.contains("{") && result.contains("}") && result.contains("errMsg"))
      {
        JSONObject response = null;
        String errMsg;
        try
        {
          response = new JSONObject(result);
          // A reply that fails to parse, or that parses without an errMsg key, puts the
          // exception's message in errMsg. It then takes the error branch below whenever that
          // message is non-empty.
          errMsg = response.getString("errMsg");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          errMsg = e.getMessage();
        }
        if (errMsg.length() == 0)
        {
          int total;
          try
          {
            // A missing Total counts as 0, which keeps this screen open.
            total = response.getInt("Total");
          }
          catch (JSONException e)
          {
            e.printStackTrace();
            total = 0;
          }
          // No error but a Total of 0 or less returns without navigating, so this screen stays
          // open.
          if (total > 0)
          {
            try
            {
              // All fields arrive as strings. userid, groupid and zoomlevel are parsed as int, and
              // centerx and centery as double.
              JSONObject loginInfo = response.getJSONObject("GetLoginInfomation");
              int userId = Integer.parseInt(loginInfo.getString("userid"));
              String nickname = loginInfo.getString("nickname");
              String userType = loginInfo.getString("usertype");
              int groupId = Integer.parseInt(loginInfo.getString("groupid"));
              String groupCode = loginInfo.getString("groupcode");
              String groupName = loginInfo.getString("groupname");
              double centerX = Double.parseDouble(loginInfo.getString("centerx"));
              double centerY = Double.parseDouble(loginInfo.getString("centery"));
              int zoomLevel = Integer.parseInt(loginInfo.getString("zoomlevel"));
              String crc = loginInfo.getString("crc");
              // The server userid is stored as channel and the typed user name as userId. The
              // device list screen reads usertype back as the user token, groupcode as city and
              // the userid as channel.
              NTLanuchViewActivity.getAppShare(activity).setChannel(userId);
              NTLanuchViewActivity.getAppShare(activity).setUserId(NTLanuchViewActivity.getUserName(activity));
              NTLanuchViewActivity.getAppShare(activity).setUserName(nickname);
              NTLanuchViewActivity.getAppShare(activity).setUserToken(userType);
              NTLanuchViewActivity.getAppShare(activity).setUserType(groupId);
              NTLanuchViewActivity.getAppShare(activity).setUserEmail(groupName);
              NTLanuchViewActivity.getAppShare(activity).setCity(groupCode);
              // centerx is stored as latitude and centery as longitude. The zoom level goes to
              // mode, crc to source, groupid to user type and groupname to email.
              NTLanuchViewActivity.getAppShare(activity).setLatitude(centerX);
              NTLanuchViewActivity.getAppShare(activity).setLongitude(centerY);
              NTLanuchViewActivity.getAppShare(activity).setMode(zoomLevel);
              NTLanuchViewActivity.getAppShare(activity).setSource(crc);
            }
            catch (JSONException e)
            {
              // Every field is parsed before any is stored, so a missing key leaves all of them
              // unchanged. Navigation still goes ahead.
              e.printStackTrace();
            }
            // Without preferences the selected index keeps whatever value it already had.
            if (NTLanuchViewActivity.getPreferences(activity) != null)
            {
              SharedPreferences preferences = NTLanuchViewActivity.getPreferences(activity);
              String deviceIdKey = activity.getPackageName() + ".app_rember_choose_device_id";
              // This is the device id saved by the choose screen under the same key. "0" means
              // none was saved, which the device loader reads as no selection.
              String deviceId = preferences.getString(deviceIdKey, "0");
              // Integer.parseInt needs the stored value to be a decimal integer string, as the "0"
              // default is.
              NTLanuchViewActivity.getAppShare(activity).setSelectedIndex(Integer.parseInt(deviceId));
            }
            
            Intent mainIntent = new Intent();
            mainIntent.setClass(activity, MainActivity.class);
            activity.startActivity(mainIntent);
            // Finishing after startActivity removes the launch screen from the back stack, so Back
            // from the main screen does not return here.
            activity.finish();
          }
          // Reached both after navigating and when Total is 0 or less; in both cases the error
          // branch below is skipped.
          return;
        }
        // A non-empty errMsg is shown, and the user goes back to the login screen.
        ToastUtil.showToast(activity, errMsg);
        Intent errorIntent = new Intent();
        errorIntent.setClass(activity, NTLoginViewActivity.class);
        activity.startActivity(errorIntent);
        activity.finish();
        return;
      }
      // Replies without the braces or errMsg text, such as an empty body or a plain-text error
      // page, end up here.
      Intent loginIntent = new Intent();
      loginIntent.setClass(activity, NTLoginViewActivity.class);
      activity.startActivity(loginIntent);
      activity.finish();
    }
}
