// Stands in for the AMap SDK interface com.amap.api.maps.LocationSource: the AMap map SDK is a
// renderer that no registry serves; the map only keeps the source it is given.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
