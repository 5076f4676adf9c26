package app.model;

public class LocationRecord {
    String name;

    String address;

    int status = 0;
    String startTime;
    String endTime;

    String code;

    String remark = "";

    double latitude = 0;
    double longitude = 0;
    double distance = 0;
    double price = 0;

    String content = "";

    String extra = "";
    String description = "";

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public void setEndTime(String endDate) {
        this.endTime = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setStartTime(String startDate) {
        this.startTime = startDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }
}
