// Stands in for the AMap SDK class com.amap.api.maps.model.Polyline: the AMap map SDK is a renderer
// that no registry serves, so a polyline only keeps its points.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;

    // Made by AMap.addPolyline.
    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
