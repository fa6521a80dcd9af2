// Stands in for the AMap search SDK class com.amap.api.services.route.DrivePath (no registry serves the AMap
// SDK): one drive, with its duration in seconds.
package com.amap.api.services.route;

public class DrivePath {

    private final long duration;

    DrivePath(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
