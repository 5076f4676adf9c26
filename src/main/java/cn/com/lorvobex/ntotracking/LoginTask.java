/*
 * Performs the network login for the offline screen. doInBackground first asks the server for a
 * digest of the stored password, puts it into the argument string and posts the login request;
 * onPostExecute parses the reply on the UI thread. An empty errMsg with a positive Total copies
 * the login details into the shared app state, restores the saved device selection and opens
 * MainActivity. A non-empty errMsg is shown and the user is sent to the login screen.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import util.ToastUtil;

class LoginTask extends AsyncTask{

	final private NTOffLineViewActivity activity;

	LoginTask(NTOffLineViewActivity activity) {
		this.activity = activity;
	}

	protected String requestLogin(String... params)
	{
		String url=params[0];
		// The digest comes from a separate post made on the same background thread, before the
		// login post.
		String md5_str = HttpPostClient.postRequest("nt_md5", "nt_md5", NTOffLineViewActivity.getPassword(activity));
		// Every occurrence of "password" in the argument string becomes the digest, so
		// "u$password$x" is sent as "u$" + digest + "$x".
		String parameter[] = {params[0],  params[1].replace("password", md5_str)};
		return HttpPostClient.postRequest(url, parameter);
	}

	protected void handleLoginResponse(String result)
	{
		super.onPostExecute(result);
		Log.i("LoadDataTask", result);
		// A reply without braces or without "errMsg" is ignored, which leaves the offline screen
		// open with no message.
		if(result.contains("{")&&result.contains("}")&&result.contains("errMsg")) {
			String errMsg=null;
			JSONObject jsonobj=null;
			try {
				jsonobj = new JSONObject(result);
				errMsg=jsonobj.getString("errMsg");
			} catch (JSONException e) {
				e.printStackTrace();
				errMsg = e.getMessage();
			}
			if(errMsg.length()==0) {
				int total=0;
				try {
					// The key is "Total" with a capital T. If it is missing, total stays 0, and an
					// empty errMsg then neither opens MainActivity nor shows an error.
					total=jsonobj.getInt("Total");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(total>0) {
					try {
						JSONObject GetLoginInfomation = jsonobj.getJSONObject("GetLoginInfomation");	//直接获取login信息
						int userid=Integer.parseInt(GetLoginInfomation.getString("userid"));
						String nickname=GetLoginInfomation.getString("nickname");
						String usertype=GetLoginInfomation.getString("usertype");
						int groupid=Integer.parseInt(GetLoginInfomation.getString("groupid"));
						String groupcode=GetLoginInfomation.getString("groupcode");
						String groupname=GetLoginInfomation.getString("groupname");
						double centerx=Double.parseDouble(GetLoginInfomation.getString("centerx"));
						double centery=Double.parseDouble(GetLoginInfomation.getString("centery"));
						int zoomlevel=Integer.parseInt(GetLoginInfomation.getString("zoomlevel"));
						String crc=GetLoginInfomation.getString("crc");
						//储存状态
						NTOffLineViewActivity.getAppState(activity).setUserId(userid);
						NTOffLineViewActivity.getAppState(activity).setUsername(NTOffLineViewActivity.getUsername(activity));
						NTOffLineViewActivity.getAppState(activity).setNickname(nickname);
						NTOffLineViewActivity.getAppState(activity).setUserType(usertype);
						NTOffLineViewActivity.getAppState(activity).setGroupId(groupid);
						NTOffLineViewActivity.getAppState(activity).setGroupName(groupname);
						NTOffLineViewActivity.getAppState(activity).setGroupCode(groupcode);
						NTOffLineViewActivity.getAppState(activity).setCenterX(centerx);
						NTOffLineViewActivity.getAppState(activity).setCenterY(centery);
						NTOffLineViewActivity.getAppState(activity).setZoomLevel(zoomlevel);
						NTOffLineViewActivity.getAppState(activity).setCrc(crc);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					//取出保存的选择设备id
					if(NTOffLineViewActivity.getPreferences(activity)!=null) {
						// The stored id defaults to "0", which DeviceListLoadTask reads as no
						// selection and so selects the first device.
						String choiceIdStr = NTOffLineViewActivity.getPreferences(activity).getString(activity.getPackageName()+".app_rember_choose_device_id", "0");
						NTOffLineViewActivity.getAppState(activity).setSelectedDeviceId(Integer.parseInt(choiceIdStr));
					}
					Intent intent = new Intent();
					intent.setClass(activity, MainActivity.class);
					activity.startActivity(intent);
					//结束这个页面
					activity.finish();
				}
			}else {
				//弹出登录失败
				ToastUtil.showText(activity, errMsg);
				// After the error message the offline screen is finished, leaving the user on the
				// login screen.
				Intent intent=new Intent(activity, NTLoginViewActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because LoginCheckCallback passes a String[] as the varargs array.
		return requestLogin((String[])params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		handleLoginResponse((String)result);
	}
}
