// Stands in for the AMap search SDK class com.amap.api.services.route.RouteSearch (no registry serves
// the AMap SDK; route planning is a service). A drive takes the straight distance at a plain city
// speed; a bus route rides the first line of the backend stand-in (backend.Backend) that stops at
// both ends, in riding order. Answers come on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class RouteSearch {

    /** A plain city driving speed, in metres per second (25 km/h). */
    static final double CITY_SPEED = 25 / 3.6;
    /** How far from a station an end of a bus route may lie, in metres. */
    static final double AT_STATION = 50;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        float metres = distance(query.fromAndTo.from, query.fromAndTo.to);
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(Math.round(metres / CITY_SPEED)));
        DriveRouteResult result = new DriveRouteResult(paths);
        post(() -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        List<BusPath> paths = new ArrayList<>();
        for (List<Map<String, Object>> stops : Backend.directions()) {
            int from = nearest(stops, query.fromAndTo.from);
            int to = nearest(stops, query.fromAndTo.to);
            if (from >= 0 && to > from) {
                List<BusStationItem> pass = new ArrayList<>();
                List<LatLonPoint> polyline = new ArrayList<>();
                for (int i = from; i <= to; i++) {
                    polyline.add(station(stops.get(i)).getLatLonPoint());
                    if (i > from && i < to) {
                        pass.add(station(stops.get(i)));
                    }
                }
                List<RouteBusLineItem> lines = new ArrayList<>();
                lines.add(new RouteBusLineItem(station(stops.get(from)), station(stops.get(to)), pass, polyline));
                List<BusStep> steps = new ArrayList<>();
                steps.add(new BusStep(lines));
                paths.add(new BusPath(steps));
                break;
            }
        }
        BusRouteResult result = new BusRouteResult(paths);
        post(() -> listener.onBusRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                answer.run();
            }
        });
    }

    /** The index of the stop within reach of the point, or -1. */
    private static int nearest(List<Map<String, Object>> stops, LatLonPoint point) {
        for (int i = 0; i < stops.size(); i++) {
            if (distance(station(stops.get(i)).getLatLonPoint(), point) <= AT_STATION) {
                return i;
            }
        }
        return -1;
    }

    private static BusStationItem station(Map<String, Object> stop) {
        return new BusStationItem(String.valueOf(stop.get("name")),
                new LatLonPoint(((Number) stop.get("lat")).doubleValue(), ((Number) stop.get("lng")).doubleValue()));
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
