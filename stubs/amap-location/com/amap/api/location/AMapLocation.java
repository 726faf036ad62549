// Stand-in for the AMap location SDK's fix (com.amap.api.location), written from the app's calls: an Android
// Location with AMap's error code and info, and the city and address that the stand-in client looks up.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String city = ""; // the SDK gives "" when no city is known
    private String address;

    public AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return "gps".equals(getProvider()) ? 1 : 5; // AMap: 1 GPS, 5 Wi-Fi/network
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
