/*
 * Holds the nt_tracking_get reply as public fields and copies one row's values into a UserProfile.
 * errMsg starts as an empty string and rows as an empty list, so callers get no null from these
 * fields. Each Tracking row is applied on its own through applyTo, which writes all of its fields
 * in one pass. The four coordinate strings are handed to DeviceResponse.setPosition.
 */
package response;

import java.util.ArrayList;
import java.util.List;

import app.model.UserProfile;

/**
 * Reply of nt_tracking_get: the device's latest position and state.
 */
public class TrackingResponse {
    public String errMsg = "";
    public int total;
    public List<Tracking> rows = new ArrayList<>();

    public static class Tracking {
        public String device_id;
        public String license_plate;
        public String location_time;
        public String last_online_time;
        public String time_zone;
        public String real_lng;
        public String real_lat;
        public String def_lng;
        public String def_lat;
        public String speed;
        public String direction;
        public String is_online;
        public String status;
        public String signal = "";
        public String ex01 = "";

        /**
         * Writes the position into a device's settings under the names the device list uses
         * (DeviceResponse.Device.toItemConfig), with speed, direction, status, signal and ex01 as
         * the older UI's tracking task keeps them (app.control.LoadDeviceTrackDataTask).
         */
        public void applyTo(UserProfile profile) {
            profile.setLocationTime(location_time);
            profile.setLastOnlineTime(last_online_time);
            // The reply has no address; a new point's is empty, as in the device list.
            profile.setAddress("");
            // A null time zone keeps whatever offset the profile already holds. The other fields
            // are passed on even when they are null.
            if (time_zone != null) {
                profile.setTimezoneOffset(time_zone);
            }
            DeviceResponse.setPosition(profile, real_lng, real_lat, def_lng, def_lat);
            profile.setSpeed(speed);
            profile.setDirection(direction);
            profile.setOnline(is_online);
            profile.setStatus(status);
            // Signal and ex01 start as empty strings, and a null is still mapped to empty, so the
            // profile never receives null for these two.
            profile.setSignal(signal == null ? "" : signal);
            profile.setEx01(ex01 == null ? "" : ex01);
        }
    }
}
