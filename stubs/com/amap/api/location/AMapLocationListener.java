// Stands in for the AMap SDK interface com.amap.api.location.AMapLocationListener: AMap's location SDK
// reads a device and no registry serves it; AMapLocationClient reports each fix here.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
