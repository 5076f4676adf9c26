/*
 * Fetches device track rows on a background thread, then on the UI thread turns each row into a
 * UserProfile and updates the control view. doInBackground marks the activity paused and calls
 * HttpPostClient.postRequest. onPostExecute clears the pause, drops replies without braces and
 * empties the activity's car list before reading rows. For each row it adds a profile to the car
 * list, picks the CAN layout or the main layout from ex01, and sets toggle, switch and mode images
 * from single characters of a bit string built from the row's status. Flags such as canRow,
 * locating and currentPlate live on the activity and are reached through its static accessors.
 * Every row writes to the same shared views, so with several rows the later rows overwrite what
 * earlier ones set.
 */
package cn.com.lorvobex.ntotracking.ControlView;

import android.os.AsyncTask;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.model.HttpPostClient;
import app.model.UserProfile;
import resourceIds.DrawableRes;
import app.map.StatusParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply String is handed from doInBackground to onPostExecute. Progress is Void, so nothing is
 * published while the request runs.
 */
class LoadDeviceTrackDataTask extends AsyncTask<String, Void, String> {
    /**
     * The activity whose car list, flags and views every step reads and writes. It is fixed at
     * construction.
     */
    final NTControlViewActivity activity;

    LoadDeviceTrackDataTask(NTControlViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread. It needs at least two params or the array reads throw
     * ArrayIndexOutOfBoundsException; any params after the second are ignored.
     */
    @Override
    protected String doInBackground(String... params) {
        // Paused is set before the request and cleared first thing in onPostExecute, so it stays
        // true while the reply is pending.
        NTControlViewActivity.setPaused(this.activity, true);
        String[] requestArgs = new String[2];
        requestArgs[0] = params[0];
        requestArgs[1] = params[1];
        // params[0] is the first argument, and the two-element array holding both params is passed
        // as well. The returned string becomes onPostExecute's result.
        return HttpPostClient.postRequest(requestArgs[0], requestArgs);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.i("LoadDeviceTrackDataTask", result);
        // This is cleared before any check, so the pause also ends when the reply is rejected
        // below.
        NTControlViewActivity.setPaused(this.activity, false);
        // A reply lacking either brace is dropped quietly. The car list and every view keep what
        // they had, since the clear comes later.
        if ((!result.contains("{")) || (!result.contains("}"))) {
            return;
        }
        JSONObject json = null;
        String errMsg = null;
        // If the reply does not parse or has no errMsg key, errMsg takes the exception message, so
        // a non-empty message skips all row handling below.
        try {
            json = new JSONObject(result);
            errMsg = json.getString("errMsg");
        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        }
        // The list is emptied before errMsg is checked, so a server error or a parse failure still
        // leaves it empty. Only the brace check above keeps the old entries.
        NTControlViewActivity.getCarList(this.activity).clear();
        // An empty errMsg is the only success signal. Any text in it, including an exception
        // message, skips every row.
        if (errMsg.length() == 0) {
            int total = 0;
            try {
                // A missing or unreadable total leaves 0, which processes no rows, just as a zero
                // count does.
                total = json.getInt("total");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // total only gates the loop. The number of rows read comes from rows.length(), not
            // from total.
            if (total > 0) {
                try {
                    JSONArray rows = null;
                    JSONObject row = null;
                    rows = json.getJSONArray("rows");
                    for (int i = 0; i < rows.length(); i++) {
                        // canRow is reset for every row and set true only in the CAN branch, so
                        // the check before the status bits reflects the current row alone.
                        NTControlViewActivity.setCanRow(this.activity, false);
                        row = rows.getJSONObject(i);
                        String signal;
                        String ex01;
                        // These defaults mean that no 04 or 05 pair was seen. heartbeatCode 0
                        // matches neither heartbeat branch below, so the five panels stay hidden
                        // as set before the branches.
                        String heartbeat = "";
                        int heartbeatCode = 0;
                        // A fresh UserProfile for each row, so no field carries over from the
                        // previous row.
                        UserProfile profile = new UserProfile();
                        // device_id must be a decimal integer string. This line throws
                        // NumberFormatException otherwise, which ends the rows as a JSON error
                        // does.
                        profile.setDeviceId(Integer.parseInt(row.getString("device_id")));
                        profile.setLicensePlate(row.getString("license_plate"));
                        profile.setLocationTime(row.getString("location_time"));
                        // Each coordinate string must parse as a double. An empty or non-numeric
                        // value throws NumberFormatException and reaches the catch at the end.
                        profile.setRealLongitude(Double.parseDouble(row.getString("real_lng")));
                        profile.setRealLatitude(Double.parseDouble(row.getString("real_lat")));
                        profile.setLongitude(Double.parseDouble(row.getString("def_lng")));
                        profile.setLatitude(Double.parseDouble(row.getString("def_lat")));
                        // getString throws JSONException when any of these keys is missing. Unlike
                        // signal and ex01, they are required.
                        profile.setSpeed(row.getString("speed"));
                        profile.setDirection(row.getString("direction"));
                        profile.setOnline(row.getString("is_online"));
                        profile.setStatus(row.getString("status"));
                        // signal and ex01 are optional. A missing key becomes an empty string
                        // instead of a JSONException.
                        if (row.has("signal")) {
                            signal = row.getString("signal");
                        } else {
                            signal = "";
                        }
                        if (row.has("ex01")) {
                            ex01 = row.getString("ex01");
                        } else {
                            ex01 = "";
                        }
                        profile.setSignal(signal);
                        profile.setEx01(ex01);
                        // The profile is added before the view and status handling, so an
                        // exception later in the same row still leaves it in the list.
                        NTControlViewActivity.getCarList(this.activity).add(profile);
                        // infoText2 is overwritten by every row, so it ends up showing the last
                        // row's signal, or empty text when that row has none.
                        NTControlViewActivity.getInfoText2(this.activity).setText(signal);
                        NTControlViewActivity.getInfoText3(this.activity).setTextColor(Color.YELLOW);
                        // The character indexes of statusBits read below (18, 20, 21, 22) assume the length check made before them.
                        String statusBits = StatusParser.toBitString(row.getString("status"));
                        // Any ex01 that contains "CAN" anywhere takes this branch, for example
                        // "CAN*01*800".
                        if (ex01.contains("CAN")) {
                            // A CAN row shows only the second layout.
                            NTControlViewActivity.getIpLayout(this.activity).setVisibility(View.GONE);
                            NTControlViewActivity.getMainLayout(this.activity).setVisibility(View.GONE);
                            NTControlViewActivity.getSecondLayout(this.activity).setVisibility(View.VISIBLE);
                            // Both '*' and '|' act as separators. Example: "CAN*01*800|03*12"
                            // becomes "CAN|01|800|03|12" and splits into [CAN, 01, 800, 03, 12].
                            // Code 01 puts 800 in the rpm field, and code 03 puts 12 in the
                            // voltage field and "12 V" in infoText1.
                            String arrayOfCAN[] = ex01.replace("*", "|").split("\\|");
                            // With three or more parts there is at least one complete code/value
                            // pair after the first entry. Fewer parts write no CAN fields.
                            if (arrayOfCAN.length > 2) {
                                // CAN fields come as code/value pairs after the first entry
                                for (int j = 1; j < arrayOfCAN.length - 1; j++) {
                                    // j advances by two, here and at the loop header, and stops
                                    // before the last index, so j + 1 is always in range. With 5
                                    // parts, codes are read at 1 and 3.
                                    if (arrayOfCAN[j].equals("01")) {
                                        // Only the value after code 01 reaches the rpm field. A
                                        // row without that code leaves the field showing an
                                        // earlier value.
                                        NTControlViewActivity.getRpmValue(this.activity).setText(arrayOfCAN[j + 1]);
                                    } else if (arrayOfCAN[j].equals("02")) {
                                        NTControlViewActivity.getVssValue(this.activity).setText(arrayOfCAN[j + 1]);
                                    } else if (arrayOfCAN[j].equals("03")) {
                                        NTControlViewActivity.getVolValue(this.activity).setText(arrayOfCAN[j + 1]);
                                        // The voltage value is shown twice: raw in the voltage
                                        // field and with a " V" suffix in infoText1.
                                        NTControlViewActivity.getInfoText1(this.activity).setText(arrayOfCAN[j + 1] + " V");
                                    } else if (arrayOfCAN[j].equals("04")) {
                                        // heartbeatCode records whether code 04 or 05 was seen,
                                        // and heartbeat keeps its value. If both occur, the later
                                        // pair wins.
                                        heartbeatCode = 4;
                                        heartbeat = arrayOfCAN[j + 1];
                                    } else if (arrayOfCAN[j].equals("05")) {
                                        heartbeatCode = 5;
                                        heartbeat = arrayOfCAN[j + 1];
                                    }
                                    // Codes other than 01 to 05 match no test, and their values
                                    // are skipped by this same step.
                                    j++;
                                }
                            }
                            // canRow true marks this row as CAN data. Only such rows enter the
                            // first status-bit branch below.
                            NTControlViewActivity.setCanRow(this.activity, true);
                        } else {
                            // Non-CAN rows show the main layout and hide the IP and second
                            // layouts.
                            NTControlViewActivity.getIpLayout(this.activity).setVisibility(View.GONE);
                            NTControlViewActivity.getMainLayout(this.activity).setVisibility(View.VISIBLE);
                            NTControlViewActivity.getSecondLayout(this.activity).setVisibility(View.GONE);
                            NTControlViewActivity.setCanRow(this.activity, false);
                        }
                        // setSelectedCarId receives the whole status bit string for this row.
                        NTControlViewActivity.setSelectedCarId(this.activity, statusBits);
                        // The comparison uses the raw device_id string. When the device changes,
                        // locating resets, both toggles go off and the rpm panel hides, so a new
                        // device does not inherit the previous one's state. The status branches
                        // below can turn them back on.
                        if (!NTControlViewActivity.getCurrentPlate(this.activity).equals(row.getString("device_id"))) {
                            NTControlViewActivity.setLocating(this.activity, false);
                            NTControlViewActivity.setCurrentPlate(this.activity, row.getString("device_id"));
                            NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                            NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                            NTControlViewActivity.getRpmPanel(this.activity).setVisibility(View.GONE);
                        }
                        // The logo background is reset for every row before any branch runs.
                        NTControlViewActivity.getLogoImage(this.activity).setBackgroundResource(DrawableRes.statusBackground);
                        // These five panels start hidden for every row. Only the CAN branch can
                        // show them again, and only after a 04 or 05 pair was read.
                        NTControlViewActivity.getVssPanel(this.activity).setVisibility(View.GONE);
                        NTControlViewActivity.getVolPanel(this.activity).setVisibility(View.GONE);
                        NTControlViewActivity.getDoorPanel(this.activity).setVisibility(View.GONE);
                        NTControlViewActivity.getAccPanel(this.activity).setVisibility(View.GONE);
                        NTControlViewActivity.getStatusPanel(this.activity).setVisibility(View.GONE);
                        // statusBits needs at least 27 characters. The CAN branch is taken only
                        // when this row set canRow; otherwise the device-type branches below are
                        // tried.
                        if ((statusBits.length() > 26) && (NTControlViewActivity.isCanRow(this.activity))) {
                            if (statusBits.substring(21, 22).equals("1")) {
                                NTControlViewActivity.getLogoImage(this.activity).setBackgroundResource(DrawableRes.statusBackground);
                            } else {
                                NTControlViewActivity.getLogoImage(this.activity).setBackgroundResource(DrawableRes.statusBackground);
                            }
                            // Code 05 reads heartbeat characters 0 to 3 and 26, so its bit string
                            // needs at least 27 characters. Code 04 reads only characters 0 to 3.
                            if (heartbeatCode == 5) {
                                // heartbeat holds the value from the last 04 or 05 pair. It goes
                                // through the same StatusParser conversion as the row status.
                                String heartbeatBits = StatusParser.toBitString(heartbeat);
                                NTControlViewActivity.getVssPanel(this.activity).setVisibility((heartbeatBits.substring(0, 1).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getVolPanel(this.activity).setVisibility((heartbeatBits.substring(1, 2).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getDoorPanel(this.activity).setVisibility((heartbeatBits.substring(2, 3).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getAccPanel(this.activity).setVisibility((heartbeatBits.substring(3, 4).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getStatusPanel(this.activity).setVisibility((heartbeatBits.substring(26, 27).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                            } else if (heartbeatCode == 4) {
                                String heartbeatBits = StatusParser.toBitString(heartbeat);
                                NTControlViewActivity.getVssPanel(this.activity).setVisibility((heartbeatBits.substring(0, 1).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getVolPanel(this.activity).setVisibility((heartbeatBits.substring(1, 2).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getDoorPanel(this.activity).setVisibility((heartbeatBits.substring(2, 3).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getAccPanel(this.activity).setVisibility((heartbeatBits.substring(3, 4).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                                NTControlViewActivity.getStatusPanel(this.activity).setVisibility((heartbeatBits.substring(3, 4).equals("1")) ? LinearLayout.VISIBLE : LinearLayout.GONE);
                            }

                            // Bit 20 drives both toggle images, the locating flag and the rpm panel
                            // together.
                            if (statusBits.substring(20, 21).equals("1")) {
                                // Both toggle buttons always get the same image, chosen by status
                                // character 20.
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.setLocating(this.activity, true);
                                // In the CAN branch, character 20 also drives the rpm panel. The
                                // device-type branches below never touch it, so there it keeps its
                                // earlier state or the plate-change reset.
                                NTControlViewActivity.getRpmPanel(this.activity).setVisibility(LinearLayout.VISIBLE);
                            } else {
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.setLocating(this.activity, false);
                                NTControlViewActivity.getRpmPanel(this.activity).setVisibility(LinearLayout.GONE);
                            }

                            // Character 18 sets the two right-hand switch images together.
                            if (statusBits.substring(18, 19).equals("1")) {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                            } else {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                            }

                            // Only "0" selects the off images. Any other character at index 22,
                            // not only "1", selects the on images.
                            if (statusBits.substring(22, 23).equals("0")) {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                                // Only the CAN branch updates the signal image. Non-CAN rows leave
                                // it as it was.
                                NTControlViewActivity.getSignalImage(this.activity).setBackgroundResource(DrawableRes.modeOffIcon);
                            } else {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                                NTControlViewActivity.getSignalImage(this.activity).setBackgroundResource(DrawableRes.modeOnIcon);
                            }

                        } else if ((NTControlViewActivity.getCurrentCar(this.activity).getDeviceType().equals("NC01")) && (statusBits.length() > 26)) {

                            // The device type comes from the activity's current car, not from this
                            // row, so every row in one reply is judged by the same type. Only
                            // non-CAN rows get here: a CAN row with a long enough string takes the
                            // first branch, and a shorter one also fails this length test. NC01
                            // gets the same handling of characters 20, 18 and 22 as the CAN
                            // branch, minus the rpm panel and the signal image.
                            if (statusBits.substring(20, 21).equals("1")) {
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.setLocating(this.activity, true);
                            } else {
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.setLocating(this.activity, false);
                            }

                            if (statusBits.substring(18, 19).equals("1")) {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                            } else {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                            }

                            if (statusBits.substring(22, 23).equals("0")) {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                            } else {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                            }

                        } else if ((NTControlViewActivity.getCurrentCar(this.activity).getDeviceType().equals("NB03")) && (statusBits.length() > 26)) {

                            // NB03 is handled the same way as NC01: toggles and locating from
                            // character 20, switches from 18, mode images from 22.
                            if (statusBits.substring(20, 21).equals("1")) {
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.setLocating(this.activity, true);
                            } else {
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.setLocating(this.activity, false);
                            }

                            if (statusBits.substring(18, 19).equals("1")) {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                            } else {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                            }

                            if (statusBits.substring(22, 23).equals("0")) {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                            } else {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                            }

                        } else if ((NTControlViewActivity.getCurrentCar(this.activity).getDeviceType().equals("JT88")) && (statusBits.length() > 26)) {

                            // JT88 is handled like NC01 as well. If the type is none of the three
                            // and the row is not CAN, or the string is too short, no branch runs:
                            // the buttons and locating keep their earlier state apart from the
                            // plate-change reset above.
                            if (statusBits.substring(20, 21).equals("1")) {
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOn));
                                NTControlViewActivity.setLocating(this.activity, true);
                            } else {
                                NTControlViewActivity.getBottomButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.getBottomFarRightButton(this.activity).setBackgroundDrawable(NTControlViewActivity.loadDrawable(this.activity, DrawableRes.toggleOff));
                                NTControlViewActivity.setLocating(this.activity, false);
                            }

                            if (statusBits.substring(18, 19).equals("1")) {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOn);
                            } else {
                                NTControlViewActivity.getTopRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                                NTControlViewActivity.getBottomRightButton(this.activity).setBackgroundResource(DrawableRes.switchOff);
                            }

                            if (statusBits.substring(22, 23).equals("0")) {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOffBottom);
                            } else {
                                NTControlViewActivity.getTopLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomLeftButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                                NTControlViewActivity.getTopMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnTop);
                                NTControlViewActivity.getBottomMiddleButton(this.activity).setBackgroundResource(DrawableRes.modeOnBottom);
                            }
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    // A JSON error or a field that is not a number stops the remaining rows. Rows
                    // already added stay in the car list.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Nothing happens before the request here. Paused is set later, in doInBackground, on the
     * worker thread.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
