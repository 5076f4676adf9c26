/*
 * Fetches device track data for the ControlFragment that owns the task and applies it to that
 * fragment. The request runs off the UI thread after the fragment's paused flag is set. The
 * response comes back on the UI thread, where the paused flag is cleared, the fragment's device
 * list is rebuilt from the JSON rows, and shared views and flags are updated for each row. Because
 * every row writes the same views, the last row parsed decides what the screen shows. A row whose
 * ex01 contains "CAN" switches to the detail layout and may carry key/value pairs and command
 * flags; otherwise the status string alone drives the lock, alarm and locate buttons.
 */
package app.control;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.map.StatusParser;
import app.model.HttpPostClient;
import app.model.UserProfile;
import resourceIds.DrawableRes;

/**
 * As with any AsyncTask, each instance can be executed once, so a new task is needed for every
 * load.
 */
class LoadDeviceTrackDataTask extends AsyncTask<String, String, String> {

    /**
     * Fragment whose views and state flags are reached only through ControlFragment's static
     * accessors, each of which takes this owner.
     */
    final ControlFragment owner;

    LoadDeviceTrackDataTask(ControlFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs on the background thread through doInBackground. The paused flag is set before the
     * network call and is cleared only when parseResponse runs. params needs at least two entries,
     * and params[0] is passed both as the first argument and as the first of the two request
     * values.
     */
    protected String request(String...params) {
        ControlFragment.setPaused(owner, true);
        return HttpPostClient.postRequest(params[0], new String[]{params[0], params[1]});
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        // The response string goes unchanged to onPostExecute.
        return request(params);
    }

    /**
     * Runs on the UI thread from onPostExecute, so it may touch views directly. The paused flag is
     * cleared first, whatever the response holds.
     */
    protected void parseResponse(String responseStr) {
        super.onPostExecute(responseStr);
        Log.i("LoadDeviceTrackDataTask", responseStr);
        ControlFragment.setPaused(owner, false);
        // A response without both braces is not parsed at all, so the device list and every view
        // keep their previous state.
        if (responseStr.contains("{") && responseStr.contains("}")) {
            JSONObject jsonObj = null;
            String  errMsg = null;
            try {
                // If parsing fails or errMsg is missing, errMsg stays null, and the only effect
                // left is the list clear below.
                jsonObj = new JSONObject(responseStr);
                errMsg = jsonObj.getString("errMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The list is cleared whenever the response has braces, even when errMsg carries text,
            // so a failed load leaves it empty rather than holding the previous rows.
            ControlFragment.getDeviceList(owner).clear();

            // Only an empty errMsg counts as success; any text in it ends the parse here.
            if (errMsg != null && errMsg.length() == 0) {
                int total = 0;
                try {
                    // A missing or non-integer total leaves the value at 0, which skips the rows
                    // entirely. Past that check, the length of the rows array bounds the loop, not
                    // total.
                    total = jsonObj.getInt("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (total > 0) {
                    // A JSONException in any row, or a NumberFormatException from parseInt or
                    // parseDouble, ends the whole loop. Rows already added stay in the list, and
                    // the views keep what those rows set.
                    try {
                        // getJSONArray throws if rows is missing, and the catch below absorbs that
                        // with no rows added.
                        JSONArray dataArr = jsonObj.getJSONArray("rows");
                        for (int i = 0; i < dataArr.length(); i++) {
                            // dataLoaded is reset for every row, so the isDataLoaded check further
                            // down sees only what this row's CAN test set.
                            ControlFragment.setDataLoaded(owner, false);
                            JSONObject dataObj = dataArr.getJSONObject(i);
                            // A new profile is made for each row and is added to the list only
                            // after all of its fields have parsed.
                            UserProfile userProfile = new UserProfile();

                            // Each JSON key goes to the setter named for it; real_lng and real_lat
                            // to setRealLongitude and setRealLatitude, def_lng and def_lat to
                            // setLongitude and setLatitude. device_id must
                            // be an integer string and the four coordinate fields must parse as
                            // doubles.
                            userProfile.setDeviceId(Integer.parseInt(dataObj.getString("device_id")));
                            userProfile.setLicensePlate(dataObj.getString("license_plate"));
                            userProfile.setLocationTime(dataObj.getString("location_time"));
                            userProfile.setRealLongitude(Double.parseDouble(dataObj.getString("real_lng")));
                            userProfile.setRealLatitude(Double.parseDouble(dataObj.getString("real_lat")));
                            userProfile.setLongitude(Double.parseDouble(dataObj.getString("def_lng")));
                            userProfile.setLatitude(Double.parseDouble(dataObj.getString("def_lat")));
                            // speed, direction, is_online and status are stored as strings without
                            // any parsing.
                            userProfile.setSpeed(dataObj.getString("speed"));

                            userProfile.setDirection(dataObj.getString("direction"));
                            userProfile.setOnline(dataObj.getString("is_online"));

                            userProfile.setStatus(dataObj.getString("status"));

                            // signal and ex01 are optional and default to the empty string. An
                            // empty ex01 never contains CAN, so such rows take the non-CAN path.
                            String countryCode = "";
                            if (dataObj.has("signal")) {
                                countryCode = dataObj.getString("signal");
                            } else countryCode = "";

                            String token;
                            if (dataObj.has("ex01")) {
                                token = dataObj.getString("ex01");
                            } else token = "";
                            userProfile.setSignal(countryCode);
                            userProfile.setEx01(token);

                            // The row is added before its view updates, so an exception later in
                            // this row still leaves it in the list.
                            ControlFragment.getDeviceList(owner).add(userProfile);

                            // These two views are shared by all rows; each row overwrites them,
                            // and an empty signal sets empty text.
                            ControlFragment.getVssTopText(owner).setText(countryCode);
                            ControlFragment.getVolTopText(owner).setTextColor(Color.YELLOW);

                            // Characters of this string are read by index below, and only lengths
                            // above 26 reach those reads.
                            String statusBits = StatusParser.toBitString(dataObj.getString("status"));

                            // cmdMode stays 0 unless a CAN pair with key 04 or 05 sets it, and 0
                            // leaves every command layout hidden.
                            int cmdMode = 0;
                            String sValue = "";
                            // contains matches CAN anywhere in ex01, not only at its start.
                            if (token.contains("CAN")) {
                                ControlFragment.getTabLayout(owner).setVisibility(View.GONE);
                                ControlFragment.getMainLayout(owner).setVisibility(View.GONE);
                                ControlFragment.getDetailLayout(owner).setVisibility(View.VISIBLE);

                                // Both * and | act as separators. For example, ex01
                                // "CAN*01*2500|02*60|03*12.5" becomes the fields CAN, 01, 2500,
                                // 02, 60, 03, 12.5, so the rpm value shows 2500, the vss value 60,
                                // and the vol value 12.5 with the rpm top text "12.5 V"; the first
                                // field is skipped.
                                token = token.replace("*", "|");
                                String[] sArr = token.split("\\|");
                                if (sArr.length > 2) {
                                    // key/value pairs following the first field
                                    for (int j = 1; j < sArr.length-1; j += 2) {
                                        // The bound j < length-1 keeps j+1 in range: with fields
                                        // CAN, 01, 2500, 02 the pair 01/2500 is read and the lone
                                        // trailing 02 is ignored. Unknown keys are skipped, and a
                                        // later 04 or 05 overwrites an earlier one, so the last of
                                        // them sets cmdMode and sValue.
                                        if (sArr[j].equals("01")) {
                                            ControlFragment.getRpmValue(owner).setText(sArr[j + 1]);
                                        } else if (sArr[j].equals("02")) {
                                            ControlFragment.getVssValue(owner).setText(sArr[j + 1]);
                                        } else if (sArr[j].equals("03")) {
                                            ControlFragment.getVolValue(owner).setText(sArr[j + 1]);
                                            ControlFragment.getRpmTopText(owner).setText(sArr[j + 1] + " V");
                                        } else if (sArr[j].equals("04")) {
                                            cmdMode = 4;
                                            sValue = sArr[j + 1];
                                        } else if (sArr[j].equals("05")) {
                                            cmdMode = 5;
                                            sValue = sArr[j + 1];
                                        }
                                    }
                                }

                                // Only a CAN row marks data as loaded, which lets the status-bit
                                // block below take its loaded branch.
                                ControlFragment.setDataLoaded(owner, true);
                            } else {
                                // A non-CAN row shows the main layout instead of the detail
                                // layout; the tab layout is hidden on both paths.
                                ControlFragment.getTabLayout(owner).setVisibility(View.GONE);
                                ControlFragment.getMainLayout(owner).setVisibility(View.VISIBLE);
                                ControlFragment.getDetailLayout(owner).setVisibility(View.GONE);

                                ControlFragment.setDataLoaded(owner, false);
                            }
                            // Stored before the view updates below, so after the loop it holds the
                            // status of the last row reached.
                            ControlFragment.setLastStatusBits(owner, statusBits);
                            // Switching to a different device_id clears the ready flag, turns both
                            // locate buttons off and hides the door icon before the status bits
                            // are applied; a row for the same device keeps them as last set.
                            if (!ControlFragment.getSelectedCph(owner).equals(dataObj.getString("device_id"))) {
                                ControlFragment.setReady(owner, false);
                                ControlFragment.setSelectedCph(owner, dataObj.getString("device_id"));
                                ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                ControlFragment.getDoorIcon(owner).setVisibility(View.GONE);
                            }
                            // The more-layout background is reset and all five command layouts are
                            // hidden for every row, so a command layout ends up visible only if
                            // the mode 4 or 5 block below turns it on.
                            ControlFragment.getMoreLayout(owner).setBackgroundResource(DrawableRes.moreLayoutBackground);
                            ControlFragment.getLockLayout(owner).setVisibility(View.GONE);
                            ControlFragment.getUnlockLayout(owner).setVisibility(View.GONE);
                            ControlFragment.getAlarmLayout(owner).setVisibility(View.GONE);
                            ControlFragment.getTrunkLayout(owner).setVisibility(View.GONE);
                            ControlFragment.getLocateLayout(owner).setVisibility(View.GONE);

                            // A length above 26 means indices 18 to 22 exist; for example, a
                            // 27-character string has indices 0 to 26.
                            if (statusBits.length() > 26 && ControlFragment.isDataLoaded(owner)) {
                                if (statusBits.substring(21, 22).equals("1")) {
                                    ControlFragment.getMoreLayout(owner).setBackgroundResource(DrawableRes.moreLayoutBackground);
                                } else {
                                    ControlFragment.getMoreLayout(owner).setBackgroundResource(DrawableRes.moreLayoutBackground);
                                }

                                if (cmdMode == 5 && StatusParser.toBitString(sValue).length() > 26) {
                                    // sValue is converted the same way as status, and each
                                    // character position shows or hides one command layout. Mode 5
                                    // reads positions 0 to 3 and 26, so a shorter value leaves
                                    // every command layout hidden.
                                    String sCmd = StatusParser.toBitString(sValue);
                                    // For example, a converted value of 27 or more characters that
                                    // starts 1100 and ends in 1 shows lock, unlock and locate
                                    // while alarm and trunk stay hidden.
                                    ControlFragment.getLockLayout(owner).setVisibility(sCmd.substring(0, 1).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getUnlockLayout(owner).setVisibility(sCmd.substring(1, 2).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getAlarmLayout(owner).setVisibility(sCmd.substring(2, 3).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getTrunkLayout(owner).setVisibility(sCmd.substring(3, 4).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getLocateLayout(owner).setVisibility(sCmd.substring(26, 27).equals("1") ? View.VISIBLE : View.GONE);
                                } else if (cmdMode == 4 && StatusParser.toBitString(sValue).length() > 3) {
                                    // Mode 4 uses different positions: alarm and trunk both follow
                                    // position 2, and locate follows position 3. A value too short
                                    // for them leaves every command layout hidden.
                                    String sCmd = StatusParser.toBitString(sValue);
                                    // For example, a converted value starting 1010 shows lock,
                                    // alarm and trunk, and hides unlock and locate because index 1
                                    // and index 3 are 0.
                                    ControlFragment.getLockLayout(owner).setVisibility(sCmd.substring(0, 1).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getUnlockLayout(owner).setVisibility(sCmd.substring(1, 2).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getAlarmLayout(owner).setVisibility(sCmd.substring(2, 3).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getTrunkLayout(owner).setVisibility(sCmd.substring(2, 3).equals("1") ? View.VISIBLE : View.GONE);
                                    ControlFragment.getLocateLayout(owner).setVisibility(sCmd.substring(3, 4).equals("1") ? View.VISIBLE : View.GONE);
                                }

                                // Index 20 being 1 turns both locate buttons on, sets ready and
                                // shows the door icon; any other character turns them off, clears
                                // ready and hides the icon.
                                if (statusBits.substring(20, 21).equals("1")) {
                                    ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                    ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                    ControlFragment.setReady(owner, true);
                                    ControlFragment.getDoorIcon(owner).setVisibility(View.VISIBLE);
                                } else {
                                    ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                    ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                    ControlFragment.setReady(owner, false);
                                    ControlFragment.getDoorIcon(owner).setVisibility(View.GONE);
                                }
                                // Index 18 drives both alarm buttons together, on for 1 and off
                                // for anything else.
                                if (statusBits.substring(18, 19).equals("1")) {
                                    ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                    ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                } else {
                                    ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                    ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                }
                                // Index 22 is tested for 0 rather than 1, so any character other
                                // than 0 turns lock, unlock and the engine icon on.
                                if (statusBits.substring(22, 23).equals("0")) {
                                    ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                    ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                    ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                    ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                    ControlFragment.getEngineIcon(owner).setBackgroundResource(DrawableRes.engineIconOff);
                                } else {
                                    ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                    ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                    ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                    ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                    ControlFragment.getEngineIcon(owner).setBackgroundResource(DrawableRes.engineIconOn);
                                }
                            } else {
                                // Reached when dataLoaded is false or the bit string has 26
                                // characters or fewer. Because each inner branch checks the length
                                // again, only non-CAN rows with long enough status change
                                // anything. Only these three values of
                                // getCurrentDevice().getDeviceType() are handled; any other value
                                // leaves the buttons as they were.
                                if (ControlFragment.getCurrentDevice(owner).getDeviceType().equals("NC01")) { // NC
                                    // Uses the same indices as the loaded branch, except that the
                                    // door and engine icons are left as they were.
                                    if (statusBits.length() > 26) {
                                        // Any exception thrown while setting the locate buttons is
                                        // caught, so the alarm and lock updates below still run.
                                        try {
                                            if (statusBits.substring(20, 21).equals("1")) {
                                                ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                                ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                                ControlFragment.setReady(owner, true);
                                            } else {
                                                ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                                ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                                ControlFragment.setReady(owner, false);
                                            }
                                        } catch (Exception e) {
                                            // ignored
                                        }

                                        if (statusBits.substring(18, 19).equals("1")) {
                                            ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                            ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                        } else {
                                            ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                            ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                        }
                                        if (statusBits.substring(22, 23).equals("0")) {
                                            ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                            ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                            ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                            ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                        } else {
                                            ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                            ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                            ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                            ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                        }
                                    }
                                } else if (ControlFragment.getCurrentDevice(owner).getDeviceType().equals("NB03")) {
                                    // Same reads as the NC01 branch, without the exception guard
                                    // around the locate update.
                                    if (statusBits.length() > 26) {
                                        if (statusBits.substring(20, 21).equals("1")) {
                                            ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                            ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                            ControlFragment.setReady(owner, true);
                                        } else {
                                            ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                            ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                            ControlFragment.setReady(owner, false);
                                        }

                                        if (statusBits.substring(18, 19).equals("1")) {
                                            ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                            ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                        } else {
                                            ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                            ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                        }

                                        if (statusBits.substring(22, 23).equals("0")) {
                                            ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                            ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                            ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                            ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                        } else {
                                            ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                            ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                            ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                            ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                        }
                                    }
                                } else if (ControlFragment.getCurrentDevice(owner).getDeviceType().equals("JT88")) {
                                    // Same reads as the NB03 branch.
                                    if (statusBits.length() > 26) {
                                        if (statusBits.substring(20, 21).equals("1")) {
                                            ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                            ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOn));
                                            ControlFragment.setReady(owner, true);
                                        } else {
                                            ControlFragment.getLocateButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                            ControlFragment.getLocateMoreButton(owner).setBackgroundDrawable(ControlFragment.loadBitmapDrawable(owner, DrawableRes.locateButtonOff));
                                            ControlFragment.setReady(owner, false);
                                        }

                                        if (statusBits.substring(18, 19).equals("1")) {
                                            ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                            ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOn);
                                        } else {
                                            ControlFragment.getAlarmButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                            ControlFragment.getAlarmMoreButton(owner).setBackgroundResource(DrawableRes.alarmButtonOff);
                                        }

                                        if (statusBits.substring(22, 23).equals("0")) {
                                            ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                            ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                            ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOff);
                                            ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOff);
                                        } else {
                                            ControlFragment.getLockButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                            ControlFragment.getUnlockButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                            ControlFragment.getLockMoreButton(owner).setBackgroundResource(DrawableRes.lockButtonOn);
                                            ControlFragment.getUnlockMoreButton(owner).setBackgroundResource(DrawableRes.unlockButtonOn);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called on the UI thread with doInBackground's result, and all parsing and view work happens
     * from here.
     */
    @Override
    protected void onPostExecute(String response) {
        parseResponse(response);
    }
}
