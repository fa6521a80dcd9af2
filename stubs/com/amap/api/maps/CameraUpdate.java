// Stands in for the AMap SDK class com.amap.api.maps.CameraUpdate: the AMap map SDK is a renderer
// that no registry serves, so an update is a rule that turns the current camera into the next one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
