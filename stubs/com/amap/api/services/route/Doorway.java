// Stands in for the AMap search SDK class com.amap.api.services.route.Doorway (no registry serves the AMap
// SDK): a named entrance or exit of a station.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class Doorway implements Parcelable {

    private final String name;
    private final LatLonPoint latLonPoint;

    /**
     * Package-private in this stub; AMap's Doorway has a public constructor and setters for its
     * name and position.
     */
    Doorway(String name, LatLonPoint latLonPoint) {
        this.name = name;
        this.latLonPoint = latLonPoint;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(latLonPoint, flags);
    }

    public static final Creator<Doorway> CREATOR = new Creator<Doorway>() {
        @Override
        public Doorway createFromParcel(Parcel in) {
            return new Doorway(in.readString(), in.readParcelable(LatLonPoint.class.getClassLoader()));
        }

        @Override
        public Doorway[] newArray(int size) {
            return new Doorway[size];
        }
    };
}
