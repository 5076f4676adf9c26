/*
 * Fetches the device list from the server off the main thread, then parses the JSON reply into
 * ItemConfig objects back on the main thread. The parsed list is stored in AppShare, given to the
 * activity as its device list, and a new adapter is installed so the list view redraws. Which
 * device starts enabled follows the selection kept in AppShare.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.ItemConfig;
import resourceIds.StringRes;
import util.ToastUtil;

class LoadDevicesTask extends AsyncTask<String, Void, String>
{
  final NTChooseViewActivity activity;

  LoadDevicesTask(NTChooseViewActivity activity)
  {
    this.activity = activity;
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  
  protected String doInBackground(String[] params)
  {
    // params[0] is the request method and params[1] its argument string; both go into the
    // two-element array, so the method name is also sent as the first request parameter.
    String method = params[0];
    String[] requestParams = new String[2];
    requestParams[0] = params[0];
    requestParams[1] = params[1];
    return HttpPostClient.postRequest(method, requestParams);
  }
 

  
  protected void onPostExecute(String result)
  {
    super.onPostExecute(result);
    Log.i("LoadDevicesDataTask", result);
    // A reply without braces counts as a failed request: a toast is shown and the current list is
    // left unchanged.
    if (!(result.contains("{") && result.contains("}")))
    {
      String message = activity.getResources().getString(StringRes.load_devices_failed);
      ToastUtil.showToast(activity, message);
      return;
    }
    
    JSONObject response = null;
    String errMsg = null;
    try
    {
      response = new JSONObject(result);
      // If parsing fails or errMsg is missing, the exception message lands in errMsg, so a
      // non-empty errMsg skips the list update.
      errMsg = response.getString("errMsg");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      errMsg = e.getMessage();
    }
    ArrayList deviceList = new ArrayList();
    // Only an empty errMsg counts as success; the list is then replaced even when total is 0,
    // which leaves an empty list.
    if (errMsg.length() == 0)
    {
      int total;
      try
      {
        total = response.getInt("total");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        // A missing or unreadable total counts as zero, so no rows are read.
        total = 0;
      }
      if (total > 0)
      {
        try
        {
          JSONArray rows = response.getJSONArray("rows");
          // The loop runs over the length of rows, not over total.
          for (int i = 0; i < rows.length(); i++)
          {
            JSONObject row = rows.getJSONObject(i);
            ItemConfig device = new ItemConfig();
            // The device id is read first, and the selected index in AppShare is also a device id,
            // so the two are compared directly.
            device.setDeviceId(Integer.parseInt(row.getString("device_id")));
            // the remembered device is selected, without one the first device
            if (NTChooseViewActivity.getAppShare(activity).getSelectedIndex() != 0)
            {
              // For example, with a stored selection of 12 only the row whose device_id is 12 is
              // enabled; if no row matches, none is.
              if (NTChooseViewActivity.getAppShare(activity).getSelectedIndex() == Integer.parseInt(row.getString("device_id")))
              {
              	device.setEnabled(true);
              }
            }
            else if (i == 0)
            {
          	  device.setEnabled(true);
            }
            
            String licensePlate = row.getString("license_plate");
            device.setPlateNumber(licensePlate);
            
            String snNo = row.getString("snno");
            device.setSerialNumber(snNo);
            
            String simNo = row.getString("simno");
            device.setSimNumber(simNo);
            
            int groupId = Integer.parseInt(row.getString("group_id"));
            device.setGroupId(groupId);
            
            String groupName = row.getString("group_name");
            device.setGroupName(groupName);
            
            String deviceType = row.getString("device_type");
            device.setDeviceType(deviceType);
            
            String subType = row.getString("sub_type");
            device.setSubType(subType);
            
            String modelsBrand = row.getString("models_brand");
            device.setBrand(modelsBrand);
            
            String modelsColor = row.getString("models_color");
            device.setColor(modelsColor);
            
            String contact1 = row.getString("set_contact1");
            device.setContact1(contact1);
            
            String contact2 = row.getString("set_contact2");
            device.setContact2(contact2);
            
            String contact3 = row.getString("set_contact3");
            device.setContact3(contact3);
            
            String optPassword = row.getString("optpassword");
            device.setPassword(optPassword);              
            
            deviceList.add(device);
          }          
          
        }
        catch (JSONException e)
        {
          // A JSONException on any row, such as a missing key, ends the loop; rows read before it
          // are kept and still stored.
          e.printStackTrace();
        }
        
      }
      
      NTChooseViewActivity.getAppShare(activity).setTabs(deviceList);
      
      NTChooseViewActivity.setDevices(activity, NTChooseViewActivity.getAppShare(activity).getTabs());
      
      // A new adapter is built over the new list, because the old adapter still holds the previous
      // list object.
      NTChooseViewActivity.updateAdapter(activity);
    }
  }
  
}
