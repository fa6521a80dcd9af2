// Stands in for the AMap SDK class com.amap.api.maps.model.MyLocationStyle: the AMap map SDK is a
// renderer that no registry serves; the colours of the my-location accuracy circle.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    int strokeColor;
    int radiusFillColor;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
