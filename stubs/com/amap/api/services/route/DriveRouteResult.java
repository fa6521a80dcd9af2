// Stands in for the AMap search SDK class com.amap.api.services.route.DriveRouteResult (no registry serves the AMap
// SDK): the paths a drive route search found.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {

    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
