// Stands in for the AMap search SDK class com.amap.api.services.route.BusStationItem (no registry serves the AMap
// SDK): a bus station on a route, with its name and position.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {

    private final String busStationName;
    private final LatLonPoint latLonPoint;

    BusStationItem(String busStationName, LatLonPoint latLonPoint) {
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
