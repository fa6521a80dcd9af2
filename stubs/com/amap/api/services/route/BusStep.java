// Stands in for the AMap search SDK class com.amap.api.services.route.BusStep (no registry serves the AMap
// SDK): one step of a way by bus: the walk to it, then the lines that serve it (or a railway or a
// taxi ride), with the subway entrance and exit when there are any.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusStep implements Parcelable {

    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;
    private RouteRailwayItem railway;
    private TaxiItem taxi;
    private Doorway entrance;
    private Doorway exit;

    BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }

    public TaxiItem getTaxi() {
        return taxi;
    }

    public Doorway getEntrance() {
        return entrance;
    }

    public Doorway getExit() {
        return exit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The stand-in plans no railway or taxi rides, so only the walk, the lines and the doors travel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(walk, flags);
        dest.writeTypedList(busLines);
        dest.writeParcelable(entrance, flags);
        dest.writeParcelable(exit, flags);
    }

    public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
        @Override
        public BusStep createFromParcel(Parcel in) {
            BusStep step = new BusStep(in.readParcelable(RouteBusWalkItem.class.getClassLoader()),
                    in.createTypedArrayList(RouteBusLineItem.CREATOR));
            step.entrance = in.readParcelable(Doorway.class.getClassLoader());
            step.exit = in.readParcelable(Doorway.class.getClassLoader());
            return step;
        }

        @Override
        public BusStep[] newArray(int size) {
            return new BusStep[size];
        }
    };
}
