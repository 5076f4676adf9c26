/*
 * Mutable record of one alarm event for a device: when it happened and what kind it was, speed and
 * direction, two coordinate pairs, and how it was handled. Several fields have setters but no
 * getters here, so speed, direction and the four coordinates can be read only from this package.
 */
package app.model;

public class LocationRecord {
    /**
     * Left null until set, unlike the later string fields, which start empty.
     */
    String alarmTime;

    String alarmType;

    int deviceId = 0;
    String speed;
    String alarmDesc;

    String direction;

    /**
     * Starts empty, so getLicensePlate returns null only if null is set explicitly.
     */
    String licensePlate = "";

    /**
     * Both coordinate pairs default to 0.0 and have no getters in this class.
     */
    double realLongitude = 0;
    double realLatitude = 0;
    double defLongitude = 0;
    double defLatitude = 0;

    String processFlag = "";

    String processTime = "";
    /**
     * Has no accessor in this class, so only code in the same package can read or write it.
     */
    String description = "";

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getProcessFlag() {
        return processFlag;
    }

    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setDefLatitude(double defLatitude) {
        this.defLatitude = defLatitude;
    }

    public void setDefLongitude(double defLongitude) {
        this.defLongitude = defLongitude;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setProcessFlag(String processFlag) {
        this.processFlag = processFlag;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public void setRealLatitude(double realLatitude) {
        this.realLatitude = realLatitude;
    }

    public void setRealLongitude(double realLongitude) {
        this.realLongitude = realLongitude;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAlarmDesc() {
        return alarmDesc;
    }

    public String getProcessTime() {
        return processTime;
    }
}
