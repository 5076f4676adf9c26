package app.model;

public class UserProfile
{
    String username, phone, host
            , host2, port ,timeZone;

    int status = 0;

    String language    = "";
    String timezoneOffset      = "+08:00";
    double accuracy = 0, altitude = 0, longitude = 0, latitude = 0;

    String nickname = "", address = "";
    String countryCode = "99";

    String token = "";
    String region = "0";

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTimezoneOffset(String timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getToken() {
        return token;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getHost() {
        return host2;
    }

    public String getTimeZone() {
        if(timezoneOffset.equals("+08:00") || timezoneOffset.equals("+8:00"))
        {
            return timeZone;
        }
        else
        {
            return timeZone;
        }
    }

    public String getPort() {
        return port;
    }

    public String getLanguage() {
        return language;
    }

    public String getEmail() {
        return host;
    }

    public String getUsername() {
        return username;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHost(String host) {
        this.host2 = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEmail(String host) {
        this.host = host;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
