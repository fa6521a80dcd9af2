// Stands in for the AMap search SDK class com.amap.api.services.route.RouteBusLineItem (no registry serves
// the AMap SDK): a ride on one line: the line ("1路(火车站--北站)", its AMap id and type), where it
// boards and alights, the stations passed on the way, the line's course, its first and last bus,
// and the ride's time and length.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.Date;
import java.util.List;

public class RouteBusLineItem implements Parcelable {

    private final String busLineName;
    private final String busLineId;
    private final String busLineType;
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final List<BusStationItem> passStations;
    private final List<LatLonPoint> polyline;
    private Date firstBusTime;
    private Date lastBusTime;
    private float duration;
    private float distance;

    /**
     * Package-private in this stub, where ride() then sets the times, duration and distance;
     * AMap's RouteBusLineItem has a public constructor and a setter for each value.
     */
    RouteBusLineItem(String busLineName, String busLineId, String busLineType, BusStationItem departure,
            BusStationItem arrival, List<BusStationItem> passStations, List<LatLonPoint> polyline) {
        this.busLineName = busLineName;
        this.busLineId = busLineId;
        this.busLineType = busLineType;
        this.departureBusStation = departure;
        this.arrivalBusStation = arrival;
        this.passStations = passStations;
        this.polyline = polyline;
    }

    /** The ride's first and last bus of the day, its time in seconds and its length in metres. */
    RouteBusLineItem ride(Date firstBusTime, Date lastBusTime, float duration, float distance) {
        this.firstBusTime = firstBusTime;
        this.lastBusTime = lastBusTime;
        this.duration = duration;
        this.distance = distance;
        return this;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public int getPassStationNum() {
        return passStations.size();
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public Date getFirstBusTime() {
        return firstBusTime;
    }

    public Date getLastBusTime() {
        return lastBusTime;
    }

    public float getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busLineName);
        dest.writeString(busLineId);
        dest.writeString(busLineType);
        dest.writeParcelable(departureBusStation, flags);
        dest.writeParcelable(arrivalBusStation, flags);
        dest.writeTypedList(passStations);
        dest.writeTypedList(polyline);
        dest.writeSerializable(firstBusTime);
        dest.writeSerializable(lastBusTime);
        dest.writeFloat(duration);
        dest.writeFloat(distance);
    }

    public static final Creator<RouteBusLineItem> CREATOR = new Creator<RouteBusLineItem>() {
        @Override
        public RouteBusLineItem createFromParcel(Parcel in) {
            return new RouteBusLineItem(in.readString(), in.readString(), in.readString(),
                    in.readParcelable(BusStationItem.class.getClassLoader()),
                    in.readParcelable(BusStationItem.class.getClassLoader()),
                    in.createTypedArrayList(BusStationItem.CREATOR), in.createTypedArrayList(LatLonPoint.CREATOR))
                    .ride((Date) in.readSerializable(), (Date) in.readSerializable(), in.readFloat(), in.readFloat());
        }

        @Override
        public RouteBusLineItem[] newArray(int size) {
            return new RouteBusLineItem[size];
        }
    };
}
