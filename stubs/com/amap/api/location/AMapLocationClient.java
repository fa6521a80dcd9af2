// Stands in for the AMap SDK class com.amap.api.location.AMapLocationClient: AMap's location SDK reads
// a device and no registry serves it, so the fix comes from system properties: amap.location.lat and
// amap.location.lng (default 38.0428, 114.5149) and the optional amap.location.address, .city,
// .province, .cityCode, .district, .adCode, .street, .poiName and .aoiName. Each fix is posted on the
// main looper, again every interval unless the option asks for one fix only.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.location.lat", "38.0428")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.location.lng", "114.5149")));
        location.address = setting("address");
        location.city = setting("city");
        location.province = setting("province");
        location.cityCode = setting("cityCode");
        location.district = setting("district");
        location.adCode = setting("adCode");
        location.street = setting("street");
        location.poiName = setting("poiName");
        location.aoiName = setting("aoiName");
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (!option.isOnceLocation()) {
            // The interval is used as given, without the 1000 ms floor that AMap applies.
            handler.postDelayed(report, option.getInterval());
        }
    }

    private static String setting(String name) {
        return System.getProperty("amap.location." + name, "");
    }
}
