// Stands in for the AMap SDK class com.amap.api.maps.Projection: the AMap map SDK is a renderer that
// no registry serves, so this maps between LatLng and view pixels with Web Mercator (256 px tiles),
// the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = scale(camera.zoom);
        return new Point(
                (int) Math.round(width / 2.0 + (x(latLng.longitude) - x(camera.target.longitude)) * scale),
                (int) Math.round(height / 2.0 + (y(latLng.latitude) - y(camera.target.latitude)) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale(camera.zoom);
        return new LatLng(latitude(y(camera.target.latitude) + (point.y - height / 2.0) / scale),
                longitude(x(camera.target.longitude) + (point.x - width / 2.0) / scale));
    }

    // World coordinates run from 0 to 1; at zoom z the world is 256 * 2^z pixels wide.
    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return 90 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
    }
}
