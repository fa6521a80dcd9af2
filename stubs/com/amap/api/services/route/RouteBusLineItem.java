// Stands in for the AMap search SDK class com.amap.api.services.route.RouteBusLineItem (no registry serves the AMap
// SDK): a ride on one line: where it boards and alights, the stations passed on the
// way and the line's course.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteBusLineItem {

    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final List<BusStationItem> passStations;
    private final List<LatLonPoint> polyline;

    RouteBusLineItem(BusStationItem departure, BusStationItem arrival, List<BusStationItem> passStations,
            List<LatLonPoint> polyline) {
        this.departureBusStation = departure;
        this.arrivalBusStation = arrival;
        this.passStations = passStations;
        this.polyline = polyline;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
