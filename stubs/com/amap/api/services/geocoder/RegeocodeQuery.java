// Stands in for the AMap search SDK class com.amap.api.services.geocoder.RegeocodeQuery (no registry
// serves the AMap SDK): the point to name, the radius to look in and the kind of its coordinates.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    /**
     * Radius and latLonType are ignored here, unlike the SDK.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
