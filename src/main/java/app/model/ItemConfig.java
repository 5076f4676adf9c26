/*
 * Mutable holder for one device's configuration fields, each with a plain getter and setter, plus
 * a nested UserProfile for its live status. Strings start empty, the id at 0, the flag false and
 * the group id at -1. Three alias getters at the end return existing fields under other names, so
 * their values always follow the fields they read.
 */
package app.model;

public class ItemConfig
{
    private int deviceId = 0;
    private boolean enabled = false;
    private String contact3 = "";
    private String deviceType = "";

    private String subType = "";
    private String plateNumber = "";

    /**
     * Starts at -1 rather than 0; getExpiry returns this same value.
     */
    private int groupId = -1;
    private String groupName = "";
    private String simNumber = "";
    private String brand = "";
    private String color = "";
    private String serialNumber = "";
    /**
     * Also returned by getCommandPrefix.
     */
    private String password = "";
    private String contact1 = "";
    private String contact2 = "";

    /**
     * Public and created for each instance, so every ItemConfig has its own non-null profile
     * unless a caller replaces it.
     */
    public UserProfile settings = new UserProfile();

    public void setContact3(String contact3) {
        this.contact3 = contact3;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDeviceId() {
        return deviceId;
    }

    /**
     * The only getter that guards against null. After setDeviceType(null) it yields an empty
     * string, whereas the other string getters would return null.
     */
    public String getDeviceType() {
        return deviceType == null ? "" : deviceType;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public String getPassword() {
        return password;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getContact1() {
        return contact1;
    }

    public String getContact2() {
        return contact2;
    }

    public String getContact3() {
        return contact3;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public String getSubType() {
        return subType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setContact1(String contact1) {
        this.contact1 = contact1;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    // Names the device form (ChooseView) uses for the fields above.
    public int getExpiry() { return groupId; }

    // Names the control screens use for the fields above
    public String getCommandPrefix() {
        // Same value as getPassword, so setPassword changes what this returns.
        return password;
    }

    /**
     * Reads the enabled flag, so it always matches isEnabled and follows setEnabled.
     */
    public boolean isSelected() {
        return enabled;
    }
}
