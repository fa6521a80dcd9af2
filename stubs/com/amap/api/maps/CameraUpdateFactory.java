// Stands in for the AMap SDK class com.amap.api.maps.CameraUpdateFactory: the AMap map SDK is a
// renderer that no registry serves, so the updates are worked out here with Web Mercator.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return CameraPosition.fromLatLngZoom(latLng, zoom);
            }
        };
    }

    // Fits the bounds into the view less the paddings (zoom kept within 3..20, or unchanged when the
    // view has no room) and centres them in that padded area.
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
                                                   int paddingTop, int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double left = Projection.x(bounds.southwest.longitude);
                double right = Projection.x(bounds.northeast.longitude);
                double top = Projection.y(bounds.northeast.latitude);
                double bottom = Projection.y(bounds.southwest.latitude);
                double roomX = width - paddingLeft - paddingRight;
                double roomY = height - paddingTop - paddingBottom;
                float zoom = current.zoom;
                if (roomX > 0 && roomY > 0) {
                    double fit = Math.min(roomX / Math.max(right - left, 1e-9), roomY / Math.max(bottom - top, 1e-9));
                    zoom = (float) Math.max(3, Math.min(20, Math.log(fit / 256) / Math.log(2)));
                }
                double scale = Projection.scale(zoom);
                double x = (left + right) / 2 + (paddingRight - paddingLeft) / 2.0 / scale;
                double y = (top + bottom) / 2 + (paddingBottom - paddingTop) / 2.0 / scale;
                return CameraPosition.fromLatLngZoom(new LatLng(Projection.latitude(y), Projection.longitude(x)), zoom);
            }
        };
    }
}
