/*
 * Mutable snapshot of a device's latest status: position time, speed, address, online state,
 * signal and two coordinate pairs. Most fields are package-private with plain accessors. The time
 * offset defaults to +08:00 and is checked by getLastOnlineTime, although both branches there
 * return the same stored value.
 */
package app.model;

public class UserProfile
{
    /**
     * These six strings stay null until set; the fields below start with values.
     */
    String locationTime, speed, address
            , direction, online ,lastOnlineTime;

    /**
     * Write-only here: setDeviceId has no matching getter in this class.
     */
    int deviceId = 0;

    String licensePlate    = "";
    /**
     * Stored exactly as given; nothing checks its format.
     */
    String timezoneOffset      = "+08:00";
    /**
     * latitude/longitude and realLatitude/realLongitude are independent pairs with separate
     * setters, so setting one pair leaves the other at 0.0.
     */
    double realLongitude = 0, realLatitude = 0, longitude = 0, latitude = 0;

    /**
     * nickname has no accessor in this class.
     */
    String nickname = "", status = "";
    /**
     * Kept as text and starts at 99.
     */
    String signal = "99";

    String ex01 = "";
    /**
     * Kept as text with a default of 0.
     */
    String srMinutes = "0";

    public void setRealLatitude(double realLatitude) {
        this.realLatitude = realLatitude;
    }

    public void setRealLongitude(double realLongitude) {
        this.realLongitude = realLongitude;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSrMinutes(String srMinutes) {
        this.srMinutes = srMinutes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimezoneOffset(String timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getEx01() {
        return ex01;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Matches both +08:00 and +8:00, but either branch returns lastOnlineTime unchanged, so the
     * result does not depend on the offset. A null offset set through setTimezoneOffset would
     * throw here.
     */
    public String getLastOnlineTime() {
        if(timezoneOffset.equals("+08:00") || timezoneOffset.equals("+8:00"))
        {
            return lastOnlineTime;
        }
        else
        {
            return lastOnlineTime;
        }
    }

    public String getOnline() {
        return online;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public double getRealLatitude() {
        return realLatitude;
    }

    public double getRealLongitude() {
        return realLongitude;
    }

    public String getSignal() {
        return signal;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSrMinutes() {
        return srMinutes;
    }

    public String getStatus() {
        return status;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setEx01(String ex01) {
        this.ex01 = ex01;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setLastOnlineTime(String lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }
}
