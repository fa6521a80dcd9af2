// Stands in for the AMap search SDK class com.amap.api.services.route.BusStep (no registry serves the AMap
// SDK): one step of a way by bus: the lines that serve it.
package com.amap.api.services.route;

import java.util.List;

public class BusStep {

    private final List<RouteBusLineItem> busLines;

    BusStep(List<RouteBusLineItem> busLines) {
        this.busLines = busLines;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }
}
