// Stands in for the AMap search SDK class com.amap.api.services.route.BusRouteResult (no registry serves the AMap
// SDK): the paths a bus route search found.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {

    private final List<BusPath> paths;

    BusRouteResult(List<BusPath> paths) {
        this.paths = paths;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
