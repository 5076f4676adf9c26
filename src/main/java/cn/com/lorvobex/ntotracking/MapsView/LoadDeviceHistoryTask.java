/*
 * Background task that fetches one batch of history points and appends them to
 * NTMapsHistoryActivity's track. doInBackground posts the action and the value string.
 * onPostExecute, on the UI thread, checks errMsg and turns each row into a HistoryPoint. It then
 * either asks for another batch through the play handler, or renders the collected track and
 * closes the progress dialog. Each row overwrites the selected date, and HistoryMessageHandler's
 * message 1 reads that date when it builds a request.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.HistoryPoint;
import util.ToastUtil;
import resourceIds.StringRes;

class LoadDeviceHistoryTask extends AsyncTask<String, Void, String> {
	
	final NTMapsHistoryActivity activity;
	
	LoadDeviceHistoryTask (NTMapsHistoryActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected String doInBackground(String... params) {
    	// The active flag is raised on the worker thread and lowered first thing in onPostExecute,
    	// before any early return.
    	NTMapsHistoryActivity.setIsActive(activity, true);    	
		String responseText = HttpPostClient.postRequest(params[0], new String[] 
		    {params[0], params[1]});
			
		return responseText;
    }
    
    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        Log.i("LoadDeviceHistoryDataTask", result);
        
        NTMapsHistoryActivity.setIsActive(activity, false);    									

        // On this path the track and the selected date are left untouched.
        if (!result.contains("{") || !result.contains("}")) {
        	String message = activity.getResources().getString(StringRes.request_failed);
        	ToastUtil.show(activity, message);
        	if (NTMapsHistoryActivity.getProgressDialog(activity) != null)
    			NTMapsHistoryActivity.getProgressDialog(activity).cancel();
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

		// Only an empty "errMsg" counts as success; a missing field or unparsable reply leaves it
		// null and also returns here, after closing the progress dialog.
		if (errorMessage == null || errorMessage.length() > 0) {
			if (NTMapsHistoryActivity.getProgressDialog(activity) != null)
				NTMapsHistoryActivity.getProgressDialog(activity).cancel();
			return;
		}

		// total only decides between the parsing branch and the empty branch; the loop itself
		// walks every element of rows.
		try {
			totalRecords = jsonContent.getInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		  		
		if (totalRecords > 0) {
		    try {
		    	records = jsonContent.getJSONArray("rows");
		    	for (int i = 0; i < records.length(); i++) {
		    		JSONObject obj = records.getJSONObject(i);
		    		HistoryPoint trackPoint = new HistoryPoint();
			        trackPoint.setLocationTime(obj.getString("location_time"));
			        // Each row overwrites the selected date, so after the loop it holds the last
			        // row's location_time.
			        NTMapsHistoryActivity.setSelectedDate(activity, obj.getString("location_time"));
			        trackPoint.setRealLongitude(Double.parseDouble(obj.getString("real_lng")));
			        trackPoint.setRealLatitude(Double.parseDouble(obj.getString("real_lat")));
			        trackPoint.setLongitude(Double.parseDouble(obj.getString("def_lng")));
					trackPoint.setLatitude(Double.parseDouble(obj.getString("def_lat")));
					trackPoint.setSpeed((obj.getString("speed")));
					trackPoint.setDirection((obj.getString("direction")));

			    	// Points are appended to the existing track and never cleared here, so
			    	// successive batches accumulate.
			    	NTMapsHistoryActivity.getTrackPoints(activity).add(trackPoint);
		    	}
		    	// A batch of 30 or more rows asks for more. With 30 rows, message 1 goes to the
		    	// play handler and the dialog stays open. With 12 rows, the track is rendered and
		    	// the dialog closed.
		    	if (records.length() >= 30) {
			        NTMapsHistoryActivity.getPlayHandler(activity).sendEmptyMessage(1);
		    	} else {
		    		NTMapsHistoryActivity.getProgressBar(activity).setProgress(0);
					NTMapsHistoryActivity.getPlaybackPanel(activity).setVisibility(View.VISIBLE);
					NTMapsHistoryActivity.getProgressLabel(activity).setVisibility(View.VISIBLE);
					NTMapsHistoryActivity.invokeRenderHistory(activity);

		        	if (NTMapsHistoryActivity.getProgressDialog(activity) != null)
		        		NTMapsHistoryActivity.getProgressDialog(activity).cancel();	
		    	}
		    } catch (JSONException | NumberFormatException e) {
		    	// A row with a missing field or a non-numeric value ends the loop; rows already
		    	// added stay in the track.
		    	e.printStackTrace();
		    }
		} else {
			// With no rows, show the panel, hide the progress label, render what is already
			// collected and re-enable search.
			NTMapsHistoryActivity.getPlaybackPanel(activity).setVisibility(View.VISIBLE);
			NTMapsHistoryActivity.getProgressLabel(activity).setVisibility(View.GONE);
			NTMapsHistoryActivity.invokeRenderHistory(activity);
			
			NTMapsHistoryActivity.getProgressBar(activity).setProgress(0);
			NTMapsHistoryActivity.getSearchButton(activity).setEnabled(true);
			// A range without any point says so.
			if (NTMapsHistoryActivity.getTrackPoints(activity).size() == 0) {
				ToastUtil.show(activity, activity.getResources().getString(StringRes.history_no_points));
			}

        	if (NTMapsHistoryActivity.getProgressDialog(activity) != null)
        		NTMapsHistoryActivity.getProgressDialog(activity).cancel();
		}
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

    }


}
