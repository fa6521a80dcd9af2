// Stands in for the AMap search SDK class com.amap.api.services.route.BusPath (no registry serves the AMap
// SDK): one way by bus, in steps, with its fare, time and distances.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusPath implements Parcelable {

    private final List<BusStep> steps;
    private final float cost;
    private final boolean nightBus;
    private final long duration;
    private final float busDistance;
    private final float walkDistance;

    /**
     * Package-private in this stub, and the values never change after; AMap's BusPath has a public
     * constructor and setters for them.
     */
    BusPath(List<BusStep> steps, float cost, boolean nightBus, long duration, float busDistance, float walkDistance) {
        this.steps = steps;
        this.cost = cost;
        this.nightBus = nightBus;
        this.duration = duration;
        this.busDistance = busDistance;
        this.walkDistance = walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getCost() {
        return cost;
    }

    public boolean isNightBus() {
        return nightBus;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /** Metres. */
    public float getBusDistance() {
        return busDistance;
    }

    /** Metres. */
    public float getWalkDistance() {
        return walkDistance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(steps);
        dest.writeFloat(cost);
        dest.writeInt(nightBus ? 1 : 0);
        dest.writeLong(duration);
        dest.writeFloat(busDistance);
        dest.writeFloat(walkDistance);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            return new BusPath(in.createTypedArrayList(BusStep.CREATOR), in.readFloat(), in.readInt() == 1,
                    in.readLong(), in.readFloat(), in.readFloat());
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
