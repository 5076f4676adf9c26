/*
 * Background task that posts one request for the alarm list and rebuilds NTAlarmsListActivity's
 * alarms from the JSON reply. doInBackground sends params[0] as the action, with params[0] and
 * params[1] as the values. onPostExecute runs on the UI thread, reads errMsg, total and rows, and
 * then notifies the list adapter.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.LocationRecord;

class LoadAlarmDataTask extends AsyncTask<String, Void, String> {
	
	final NTAlarmsListActivity activity;
	
	LoadAlarmDataTask (NTAlarmsListActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected String doInBackground(String... params) {
    	// The refreshing flag is raised here, on the worker thread, and lowered in onPostExecute
    	// once a reply arrives.
    	activity.refreshing = true;
		String responseText = HttpPostClient.postRequest(params[0], new String[] 
				{params[0], params[1]});
				
		return responseText;
	
    }
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.i("LoadDeviceAlarmDataTask", result);
    	activity.refreshing = false;					
    	
		// A reply without braces is not treated as JSON, so the list and the adapter are left as
		// they were.
		if (!result.contains("{") || !result.contains("}")) {
			return;	
		}
		
    	String errorMessage = null;
    	int totalRecords = 0; 
    	JSONObject jsonContent = null;
        JSONArray records = null;     
        
        try {
        	jsonContent = new JSONObject(result);
        	errorMessage = jsonContent.getString("errMsg");
        	
    	} catch (JSONException e) {
    		e.printStackTrace();
        }

		// The list is emptied before errMsg is checked. A reply with a non-empty errMsg, or one
		// that failed to parse, therefore leaves the list empty.
		NTAlarmsListActivity.getAlarms(activity).clear();
		if (errorMessage != null && errorMessage.length() == 0) {

			try {
				totalRecords = jsonContent.getInt("total");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			  		
			// total only gates parsing; the loop then reads every element of rows, whatever total
			// says.
			if (totalRecords > 0) {
			    try {
			    	records = jsonContent.getJSONArray("rows");
			    	for (int i = 0; i < records.length(); i++) {
			    		JSONObject obj = records.getJSONObject(i);		    		
			    		LocationRecord locRecord = new LocationRecord();
			    		// device_id and the four coordinates arrive as strings and are parsed to
			    		// numbers. A bad value ends the loop, keeping rows already added and
			    		// dropping the rest.
			    		locRecord.setDeviceId(Integer.parseInt(obj.getString("device_id")));
			    		locRecord.setLicensePlate(obj.getString("license_plate"));
			    		
			    		locRecord.setAlarmTime(obj.getString("alarm_time"));
			    		locRecord.setAlarmType(obj.getString("alarm_type"));
			    		locRecord.setAlarmDesc(obj.getString("alarm_desc"));
			    		
			    		locRecord.setRealLongitude(Double.parseDouble(obj.getString("real_lng")));
			    		locRecord.setRealLatitude(Double.parseDouble(obj.getString("real_lat")));
			    		locRecord.setDefLongitude(Double.parseDouble(obj.getString("def_lng")));
			    		locRecord.setDefLatitude(Double.parseDouble(obj.getString("def_lat")));
			        	locRecord.setSpeed(obj.getString("speed"));
			        	locRecord.setDirection(obj.getString("direction"));
			        	locRecord.setProcessFlag(obj.getString("process_flag"));
			        	locRecord.setProcessTime(obj.getString("process_time"));
			        	
			        	NTAlarmsListActivity.getAlarms(activity).add(locRecord);	
			    	}

			    } catch (JSONException | NumberFormatException e) {
			    	e.printStackTrace();
			    }
			} 
		}
				
		NTAlarmsListActivity.getAdapter(activity).notifyDataSetChanged();
	}
				
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	
}
