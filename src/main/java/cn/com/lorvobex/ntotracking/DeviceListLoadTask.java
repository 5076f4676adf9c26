/*
 * Fetches the user's device list off the main thread and turns the JSON reply into ItemConfig
 * entries, each with a UserProfile holding position and online data. doInBackground posts the two
 * string parameters, and onPostExecute parses the reply on the UI thread. Parsing marks one device
 * as selected, sets MainActivity's title text and colour for it, and broadcasts a refresh action.
 * It then stores the whole list as the shared tabs. The selected device is the one whose id
 * matches the saved selection, or the first row when the saved id is 0.
 */
package cn.com.lorvobex.ntotracking;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.ItemConfig;
import app.model.UserProfile;
import resourceIds.ColorRes;

class DeviceListLoadTask extends AsyncTask {

	final private MainActivity activity;

	DeviceListLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * params[0] is both the request name and the first entry of the parameter array, and params[1]
	 * is the argument string; any further params are dropped.
	 */
	protected String requestDeviceList(String... params)
	{ 
		String parameter[] = {params[0], params[1] };
		return HttpPostClient.postRequest(params[0], parameter);
	}

	protected void handleDeviceListResponse(String result)
	{
		super.onPostExecute(result);
		// A reply without both braces is ignored entirely, so the stored tabs stay as they were.
		if(result.contains("{")&&result.contains("}")) {
			String errMsg=null;
			JSONObject jsonobj=null;
			// On a parse failure errMsg takes the exception's message instead of staying null, and
			// the list is built only when errMsg is empty.
			try {
				jsonobj = new JSONObject(result);
				errMsg=jsonobj.getString("errMsg");
			} catch (JSONException e) {
				e.printStackTrace();
				errMsg = e.getMessage();
			}
			ArrayList<ItemConfig> devices = new ArrayList<ItemConfig>();
			//成功提交,则显示
			if(errMsg.length()==0) {
				// A missing total counts as 0, which skips the rows but still stores an empty
				// device list below.
				int total=0;
				try {
					total=jsonobj.getInt("total");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(total>0) {
					try {
						// A JSONException on any row ends the loop, but the devices added before
						// that row are kept and still stored below.
						JSONArray jsonArray = jsonobj.getJSONArray("rows");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							
							ItemConfig device = new ItemConfig();

							// Numeric fields arrive as strings and are parsed here; a non-numeric
							// value throws NumberFormatException, which the JSONException handler
							// does not catch.
							device.setDeviceId(Integer.parseInt(jsonObject.getString("device_id")));
							device.setPlateNumber(jsonObject.getString("license_plate"));
							device.setSerialNumber(jsonObject.getString("snno"));
							device.setSimNumber(jsonObject.getString("simno"));
							device.setGroupId(Integer.parseInt(jsonObject.getString("group_id")));
							device.setGroupName(jsonObject.getString("group_name"));
							device.setDeviceType(jsonObject.getString("device_type"));
							device.setSubType(jsonObject.getString("sub_type"));
							device.setBrand(jsonObject.getString("models_brand"));
							device.setColor(jsonObject.getString("models_color"));
							device.setContact1(jsonObject.getString("set_contact1"));
							device.setContact2(jsonObject.getString("set_contact2"));
							device.setContact3(jsonObject.getString("set_contact3"));
							device.setPassword(jsonObject.getString("optpassword"));
							UserProfile profile = new UserProfile();
							profile.setDeviceId(Integer.parseInt(jsonObject.getString("device_id")));
							profile.setLicensePlate(jsonObject.getString("license_plate"));
							profile.setLocationTime(jsonObject.getString("location_time"));
							profile.setTimezoneOffset(jsonObject.getString("time_zone"));
							// Fields not taken from this reply are set to fixed empty or "0"
							// values.
							profile.setLastOnlineTime("");
							profile.setAddress("");
							profile.setRealLongitude(Double.parseDouble(jsonObject.getString("real_lng")));
							profile.setRealLatitude(Double.parseDouble(jsonObject.getString("real_lat")));
							profile.setLongitude(Double.parseDouble(jsonObject.getString("def_lng")));
							profile.setLatitude(Double.parseDouble(jsonObject.getString("def_lat")));
							//默认坐标为0时使用实时坐标
							if(profile.getLongitude()==0) {
								profile.setLongitude(profile.getRealLongitude());
							}
							if(profile.getLatitude()==0) {
								profile.setLatitude(profile.getRealLatitude());
							}
							profile.setSpeed("0");
							profile.setDirection("0");
							profile.setOnline(jsonObject.getString("is_online"));
							profile.setStatus("");
							profile.setSrMinutes("0");
							profile.setSignal("");
							profile.setEx01("");
							//赋值
							device.settings=profile;

							//查看保存的值，是否需要替换
							if(MainActivity.getAppShare(activity).getSelectedDeviceId()!=0) {
								//这里一次循环赋值，则行，多次无意义
								if(MainActivity.getAppShare(activity).getSelectedDeviceId()==Integer.parseInt(jsonObject.getString("device_id"))){
									//匹配到的设置自己
									device.setEnabled(true);
									// Only the device whose id matches the saved one is enabled
									// here, and the title shows its license plate.
									MainActivity.getTitleView(activity).setText(jsonObject.getString("license_plate"));
									// Online is the string "1"; any other value, including an
									// empty one, gives the offline colour.
									if(device.settings.getOnline().equals("1")) {
										MainActivity.getTitleView(activity).setTextColor(activity.getColor(ColorRes.online));
									}else {
										MainActivity.getTitleView(activity).setTextColor(activity.getColor(ColorRes.offline));
									}
									//通知刷新选中的设备

									Intent intent = new Intent();
									// The action is built from the package name, so a receiver
									// must listen for "com." + package name + ".refreshSelectCph".
									intent.setAction("com." + activity.getPackageName() + ".refreshSelectCph");
									activity.sendBroadcast(intent);
								}
							}else {
								// With no saved selection the first row is selected; a positive
								// total with an empty rows array selects nothing.
								if(i==0) {
									//是第一项
									device.setEnabled(true);
									MainActivity.getTitleView(activity).setText(jsonObject.getString("license_plate"));
									if(device.settings.getOnline().equals("1")) {
										MainActivity.getTitleView(activity).setTextColor(activity.getColor(ColorRes.online));
									}else {
										MainActivity.getTitleView(activity).setTextColor(activity.getColor(ColorRes.offline));
									}
									//通知刷新选中的设备

									Intent intent = new Intent();
									intent.setAction("com." + activity.getPackageName() + ".refreshSelectCph");
									activity.sendBroadcast(intent);
								}
							}
							devices.add(device);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs whenever errMsg is empty, even when total is 0, so such a reply replaces
				// the tabs with an empty list.
				MainActivity.getAppShare(activity).setTabs(devices);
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
		// execute must pass two String values: the request name, then its argument string.
		return requestDeviceList((String) params[0], (String) params[1]);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread, which lets the parsing method touch the title view and send
		// broadcasts directly.
		handleDeviceListResponse((String)result);
	}
}
