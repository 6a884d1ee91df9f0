/*
 * Stand-in for com.amap.api.location.AMapLocation (AMap location SDK): a fix with its address,
 * or an error (error code 0 means a fix).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** No fix came in time. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    /** The app may not use the location providers. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String address = "";
    private String city = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The full address; "" when none is known. */
    public String getAddress() {
        return address;
    }

    /** The city; "" when none is known. */
    public String getCity() {
        return city;
    }

    void setAddress(String address, String city) {
        this.address = address == null ? "" : address;
        this.city = city == null ? "" : city;
    }
}
