/*
 * A Gson target for the alarm list reply: an error message, a total and one Alarm per row, with
 * every value kept as text.
 */
package response;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of nt_alarms_get: the device's alarms, newest first; AppShare.getItems() holds the rows.
 */
public class AlarmResponse {
    /**
     * The initial values stay when a key is absent from the reply, since Gson builds the object
     * through its no-argument constructor.
     */
    public String errMsg = "";
    public int total;
    public List<Alarm> rows = new ArrayList<>();

    /** Field names are the server's keys, so a row turned to JSON reads back as the same alarm. */
    public static class Alarm {
        public String device_id;
        public String license_plate;
        public String alarm_time;
        public String alarm_type;
        public String alarm_desc;
        public String real_lng;
        public String real_lat;
        public String def_lng;
        public String def_lat;
        public String speed;
        public String direction;
        public String process_flag;
        public String process_time;
    }
}
