// Stands in for the AMap SDK class com.amap.api.maps.model.Marker: the AMap map SDK is a renderer
// that no registry serves, so a marker is plain state on its map's marker list.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Marker {

    private final AMap map;
    private final List<Marker> owner;
    private final String title;
    private LatLng position;
    private float zIndex;
    private Object object;
    private boolean clickable = true;
    private boolean infoWindowShown;

    // Made by AMap.addMarker; owner is the map's list, which remove() takes the marker off.
    public Marker(AMap map, List<Marker> owner, MarkerOptions options) {
        this.map = map;
        this.owner = owner;
        // Only the title and position are taken from the options; the SDK marker also shows the
        // icon, anchor and snippet.
        this.title = options.title;
        this.position = options.position;
    }

    public void remove() {
        owner.remove(this);
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    // Puts the marker at the point under these view pixels for the current camera.
    public void setPositionByPixels(int x, int y) {
        position = map.getProjection().fromScreenLocation(new Point(x, y));
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
