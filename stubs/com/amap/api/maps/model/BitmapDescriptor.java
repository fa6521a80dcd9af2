// Stands in for the AMap SDK class com.amap.api.maps.model.BitmapDescriptor: the AMap map SDK is a
// renderer that no registry serves, so an icon only keeps what it was made from (a Bitmap, a
// drawable resource id or an asset name).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
