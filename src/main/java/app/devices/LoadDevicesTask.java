/*
 * Posts a device-list request on a background thread, then on the main thread turns the JSON reply
 * into ItemConfig objects, each carrying a UserProfile. The parsed list is stored with setTabs on
 * the fragment's AppShare and handed to the fragment, and the adapter is rebuilt. A reply without
 * braces shows a failure toast, and a non-empty errMsg leaves the current list untouched.
 */
package app.devices;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.HttpPostClient;
import app.model.ItemConfig;
import app.model.UserProfile;
import util.ToastUtil;
import resourceIds.StringRes;

class LoadDevicesTask extends AsyncTask {

    final DeviceListFragment owner;

    LoadDevicesTask(DeviceListFragment owner) {
        this.owner = owner;
    }

    /**
     * Expects exactly two strings: the request name and its "$"-joined parameter string, both sent
     * as parameters and the first also as the request name.
     */
    protected String requestDevices(String... strings) {
        return HttpPostClient.postRequest(strings[0], new String[]{strings[0], strings[1]});
    }

    protected void parseDevices(String s) {
        super.onPostExecute(s);
        // The response carries device operation passwords, so only its size is logged
        Log.i("LoadDevicesDataTask", "response length: " + s.length());
        // Any reply lacking either brace counts as a failed load.
        if (!s.contains("{") || !s.contains("}")) {
            ToastUtil.show(this.owner.host, this.owner.host.getResources().getString(StringRes.load_devices_failed));
        } else {
            JSONObject response = null;
            String errMsg = null;
            try {
                response = new JSONObject(s);
                errMsg = response.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparsable reply or a missing errMsg key sets errMsg to the exception text,
                // so the branch below is skipped and the list is left as it was.
                errMsg = e.getMessage();
            }
            ArrayList devices = new ArrayList();
            // Only an empty errMsg proceeds. A missing or zero total still stores and shows an
            // empty list.
            if (errMsg.length() == 0) {
                int total = 0;
                try {
                    total = response.getInt("total");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                if (total > 0) {
                    try {
                        // total only gates this step; every row in "rows" is read, whatever count
                        // total gives.
                        JSONArray jsonArray = response.getJSONArray("rows");
                        int i = 0;
                        while (true) {
                            int rowIndex = i;
                            if (rowIndex >= jsonArray.length()) {
                                break;
                            }
                            JSONObject row = jsonArray.getJSONObject(rowIndex);
                            ItemConfig itemConfig = new ItemConfig();
                            itemConfig.setDeviceId(Integer.parseInt(row.getString("device_id")));
                            // The app's selected index holds a device id. If it is non-zero, only
                            // the row with that id is enabled, and if no row has that id, none is.
                            // If it is 0, the first row is enabled. Example: stored 42 with rows
                            // 17 and 42 enables the second row.
                            if (DeviceListFragment.getApp(owner).getSelectedIndex() != 0) {
                                if ((DeviceListFragment.getApp(owner).getSelectedIndex() == Integer.parseInt(row.getString("device_id")))) {
                                    itemConfig.setEnabled(true);
                                }
                            } else if (rowIndex == 0) {
                                itemConfig.setEnabled(true);
                            }
                            itemConfig.setPlateNumber(row.getString("license_plate"));
                            itemConfig.setSerialNumber(row.getString("snno"));
                            itemConfig.setSimNumber(row.getString("simno"));
                            itemConfig.setGroupId(Integer.parseInt(row.getString("group_id")));
                            itemConfig.setGroupName(row.getString("group_name"));
                            itemConfig.setDeviceType(row.getString("device_type"));
                            itemConfig.setSubType(row.getString("sub_type"));
                            itemConfig.setBrand(row.getString("models_brand"));
                            itemConfig.setColor(row.getString("models_color"));
                            itemConfig.setContact1(row.getString("set_contact1"));
                            itemConfig.setContact2(row.getString("set_contact2"));
                            itemConfig.setContact3(row.getString("set_contact3"));
                            itemConfig.setPassword(row.getString("optpassword"));

                            // The profile repeats device_id and license_plate and carries the
                            // position, time-zone and online data.
                            UserProfile userProfile = new UserProfile();
                            userProfile.setDeviceId(Integer.parseInt(row.getString("device_id")));
                            userProfile.setLicensePlate(row.getString("license_plate"));
                            userProfile.setLocationTime(row.getString("location_time"));
                            userProfile.setTimezoneOffset(row.getString("time_zone"));
                            userProfile.setLastOnlineTime("");
                            userProfile.setAddress("");
                            // realLongitude and realLatitude hold real_lng and real_lat. Longitude and
                            // latitude hold the default position, falling back to the real one
                            // when it is 0. Example: def_lng "0", real_lng "113.9" gives longitude
                            // 113.9.
                            userProfile.setRealLongitude(Double.parseDouble(row.getString("real_lng")));
                            userProfile.setRealLatitude(Double.parseDouble(row.getString("real_lat")));
                            userProfile.setLongitude(Double.parseDouble(row.getString("def_lng")));
                            userProfile.setLatitude(Double.parseDouble(row.getString("def_lat")));
                            // Exactly 0.0 means no default position was given.
                            if (userProfile.getLongitude() == 0.0d) {
                                userProfile.setLongitude(userProfile.getRealLongitude());
                            }
                            if (userProfile.getLatitude() == 0.0d) {
                                userProfile.setLatitude(userProfile.getRealLatitude());
                            }
                            userProfile.setSpeed("0");
                            userProfile.setDirection("0");
                            // DeviceAdapter colours the title from is_online.
                            userProfile.setOnline(row.getString("is_online"));
                            userProfile.setStatus("");
                            userProfile.setSrMinutes("0");
                            userProfile.setSignal("");
                            userProfile.setEx01("");
                            // Linking the profile here lets DeviceAdapter and selectDevice read
                            // the online flag through settings.
                            itemConfig.settings = userProfile;

                            devices.add(itemConfig);
                            i = rowIndex + 1;
                        }
                    } catch (JSONException | NumberFormatException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
                // The fragment takes its list back from the app's getTabs, so both read what the
                // app stores. refreshDeviceList must come after setDevices, because the adapter
                // keeps the list it was built with.
                DeviceListFragment.getApp(owner).setTabs(devices);
                DeviceListFragment.setDevices(owner, DeviceListFragment.getApp(owner).getTabs());
                DeviceListFragment.refreshDeviceList(owner);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // execute passes the String[] itself as the varargs array, so this cast holds only while
        // callers pass a String[].
        return requestDevices((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        // Runs on the main thread, where parseDevices can touch views and show toasts.
        parseDevices((String) object);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
