// Stands in for the AMap search SDK class com.amap.api.services.route.RouteRailwayItem (no registry serves
// the AMap SDK): a train ride within a way, with its train number, the stops where it is boarded
// and left, and the other trains that would do.
package com.amap.api.services.route;

import java.util.List;

public class RouteRailwayItem {

    private final String name;
    private final String trip;
    private final String time;
    private final RailwayStationItem departurestop;
    private final RailwayStationItem arrivalstop;
    private final List<Railway> alters;

    RouteRailwayItem(String name, String trip, String time, RailwayStationItem departurestop,
            RailwayStationItem arrivalstop, List<Railway> alters) {
        this.name = name;
        this.trip = trip;
        this.time = time;
        this.departurestop = departurestop;
        this.arrivalstop = arrivalstop;
        this.alters = alters;
    }

    public String getName() {
        return name;
    }

    public String getTrip() {
        return trip;
    }

    /** Seconds, as text. */
    public String getTime() {
        return time;
    }

    public RailwayStationItem getDeparturestop() {
        return departurestop;
    }

    public RailwayStationItem getArrivalstop() {
        return arrivalstop;
    }

    public List<Railway> getAlters() {
        return alters;
    }
}
