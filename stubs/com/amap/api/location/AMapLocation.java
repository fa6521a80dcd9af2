// Stands in for the AMap SDK class com.amap.api.location.AMapLocation: AMap's location SDK reads a
// device and no registry serves it; one fix with its address parts ("" when unknown).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /**
     * errorCode is never set, so every fix reads as a success (0 in AMap).
     */
    int errorCode;
    String errorInfo = "";
    String address = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String street = "";
    String poiName = "";
    String aoiName = "";

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
