/*
 * Mutable holder for one track point: its time, speed and direction as text, plus two coordinate
 * pairs. Getters exist only for the plain latitude and longitude, and the real pair has setters
 * only.
 */
package app.model;

public class HistoryPoint
{
    /**
     * Defaults are coordinates 0, speed and direction "0", an empty label and depth 0.
     * locationTime starts null until setLocationTime is called.
     */
    int depth = 0;
    String locationTime, label = "", speed = "0", direction = "0";
    double realLongitude = 0, realLatitude = 0, longitude = 0, latitude = 0;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDirection() {
        return direction;
    }

    public String getLocationTime()
    {
        return locationTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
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

}
