// Stands in for the AMap SDK class com.amap.api.maps.UiSettings: the AMap map SDK is a renderer that
// no registry serves, so the map's controls are plain settings.
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
