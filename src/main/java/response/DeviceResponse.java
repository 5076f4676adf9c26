/*
 * A Gson target for the device list. toItemConfig turns each row of strings into the ItemConfig
 * and UserProfile the screens use, parsing ids to int and coordinates to double, and setPosition
 * fills both position pairs.
 */
package response;

import java.util.ArrayList;
import java.util.List;

import app.model.ItemConfig;
import app.model.UserProfile;

/**
 * Reply of nt_device_get and nt_device_get4: the user's devices with their last position.
 */
public class DeviceResponse {
    public String errMsg = "";
    public int total;
    public List<Device> rows = new ArrayList<>();

    public static class Device {
        public String device_id;
        public String license_plate;
        public String snno;
        public String simno;
        public String group_id;
        public String group_name;
        public String device_type;
        public String sub_type;
        public String models_brand;
        public String models_color;
        public String set_contact1;
        public String set_contact2;
        public String set_contact3;
        public String optpassword;
        public String location_time;
        public String time_zone;
        public String real_lng;
        public String real_lat;
        public String def_lng;
        public String def_lat;
        public String is_online;

        /**
         * The device as the screens read it, mapped as the older UI's device list does
         * (app.devices.LoadDevicesTask): each column in its like-named field (snno in serialNumber,
         * simno in simNumber, optpassword in password), and the position in settings.
         */
        public ItemConfig toItemConfig() {
            ItemConfig item = new ItemConfig();
            // device_id and group_id must be integer text: Integer.parseInt throws
            // NumberFormatException on anything else, including null, and then no ItemConfig is
            // returned.
            item.setDeviceId(Integer.parseInt(device_id));
            item.setPlateNumber(license_plate);
            item.setSerialNumber(snno);
            item.setSimNumber(simno);
            item.setGroupId(Integer.parseInt(group_id));
            item.setGroupName(group_name);
            item.setDeviceType(device_type);
            item.setSubType(sub_type);
            item.setBrand(models_brand);
            item.setColor(models_color);
            item.setContact1(set_contact1);
            item.setContact2(set_contact2);
            item.setContact3(set_contact3);
            item.setPassword(optpassword);

            // Fields this row lacks, such as speed, direction and address, get fixed values, "0"
            // or "".
            UserProfile profile = new UserProfile();
            profile.setDeviceId(Integer.parseInt(device_id));
            profile.setLicensePlate(license_plate);
            profile.setLocationTime(location_time);
            profile.setTimezoneOffset(time_zone);
            profile.setLastOnlineTime("");
            profile.setAddress("");
            // Coordinates must be decimal text; Double.parseDouble throws on null or on anything
            // else.
            setPosition(profile, real_lng, real_lat, def_lng, def_lat);
            profile.setSpeed("0");
            profile.setDirection("0");
            // is_online is passed on as the server's text, unparsed.
            profile.setOnline(is_online);
            profile.setStatus("");
            profile.setSrMinutes("0");
            profile.setSignal("");
            profile.setEx01("");
            // The profile travels with the item through its public settings field.
            item.settings = profile;
            return item;
        }
    }

    /**
     * The real position (realLongitude, realLatitude) and the map position (longitude, latitude), which
     * falls back to the real one where it is 0.
     */
    static void setPosition(UserProfile profile, String realLng, String realLat, String defLng, String defLat) {
        // The real values are set first so the fallback below can read them back through the
        // getters.
        profile.setRealLongitude(Double.parseDouble(realLng));
        profile.setRealLatitude(Double.parseDouble(realLat));
        profile.setLongitude(Double.parseDouble(defLng));
        profile.setLatitude(Double.parseDouble(defLat));
        // Each axis falls back on its own: def_lng "0" with real_lng "113.9" gives longitude
        // 113.9, while a nonzero def_lat is kept.
        if (profile.getLongitude() == 0.0d) {
            profile.setLongitude(profile.getRealLongitude());
        }
        if (profile.getLatitude() == 0.0d) {
            profile.setLatitude(profile.getRealLatitude());
        }
    }
}
