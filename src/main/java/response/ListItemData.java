/*
 * Plain holder of one command log row, with every field a public string that the reply fills in.
 */
package response;

/**
 * One row of the control log: a command sent to a device. send_flag "1" means it reached the device.
 */
public class ListItemData {
    public String device_id;
    public String license_plate;
    public String send_time;
    public String command;
    public String send_user;
    public String send_flag;
}
