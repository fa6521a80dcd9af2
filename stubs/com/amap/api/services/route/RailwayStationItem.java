// Stands in for the AMap search SDK class com.amap.api.services.route.RailwayStationItem (no registry
// serves the AMap SDK): a railway station of a train ride.
package com.amap.api.services.route;

public class RailwayStationItem {

    private final String name;

    RailwayStationItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
