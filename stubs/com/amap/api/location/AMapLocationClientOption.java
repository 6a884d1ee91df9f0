/*
 * Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK): how to
 * locate.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean needAddress = true;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
