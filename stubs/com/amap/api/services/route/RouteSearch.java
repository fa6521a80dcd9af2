// Stands in for the AMap search SDK class com.amap.api.services.route.RouteSearch (no registry serves
// the AMap SDK; route planning is a service). A drive takes the straight distance at a plain city
// speed. A bus route takes the stations of the backend stand-in (backend.Backend) nearest to the
// start and to the end and rides each line direction that stops at both in that order, walking to
// and from them; with no such line the way is walked. Answers come on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class RouteSearch {

    /** A plain city driving speed, in metres per second (25 km/h); buses ride at it too. */
    static final double CITY_SPEED = 25 / 3.6;
    /** A plain walking speed, in metres per second. */
    static final double WALK_SPEED = 1.2;

    public static final int BUS_DEFAULT = 0;
    public static final int BUS_LEAST_TRANSFER = 2;
    public static final int BUS_LEAST_WALK = 3;
    public static final int BUS_NO_SUBWAY = 5;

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
            // mode, passedBy, avoidPolygons and avoidRoad are dropped here, so a drive is the
            // straight line whatever they ask; the SDK plans the route by them.
            this.fromAndTo = fromAndTo;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            // mode, city and nightFlag are dropped here; the SDK searches by them.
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
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        Map<String, Object> start = nearest(from);
        Map<String, Object> end = nearest(to);
        List<BusPath> paths = new ArrayList<>();
        for (Map<String, Object> line : Backend.directions()) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> stops = (List<Map<String, Object>>) line.get("stops");
            int i = stops.indexOf(start);
            int j = stops.indexOf(end);
            if (i >= 0 && j > i) {
                paths.add(ride(line, stops, i, j, from, to));
            }
        }
        if (paths.isEmpty()) {
            RouteBusWalkItem walk = walk(from, to);
            List<BusStep> steps = new ArrayList<>();
            steps.add(new BusStep(walk, new ArrayList<>()));
            paths.add(new BusPath(steps, 0, false, walk.getDuration(), 0, walk.getDistance()));
        }
        BusRouteResult result = new BusRouteResult(paths, from, to);
        post(() -> listener.onBusRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    /** A walk to stop i, a ride on the line to stop j and a walk on to the end. */
    private static BusPath ride(Map<String, Object> line, List<Map<String, Object>> stops, int i, int j,
            LatLonPoint from, LatLonPoint to) {
        List<BusStationItem> pass = new ArrayList<>();
        List<LatLonPoint> polyline = new ArrayList<>();
        float metres = 0;
        for (int k = i; k <= j; k++) {
            polyline.add(station(stops.get(k)).getLatLonPoint());
            if (k > i) {
                metres += distance(polyline.get(k - i - 1), polyline.get(k - i));
            }
            if (k > i && k < j) {
                pass.add(station(stops.get(k)));
            }
        }
        String name = line.get("name") + "(" + stops.get(0).get("name") + "--" + stops.get(stops.size() - 1).get("name") + ")";
        // Every ride gets the plain bus line type here; the SDK gives each line its own type.
        RouteBusLineItem bus = new RouteBusLineItem(name, String.valueOf(line.get("amapId")), "普通公交线路",
                station(stops.get(i)), station(stops.get(j)), pass, polyline)
                .ride(time(line.get("first")), time(line.get("last")), (float) (metres / CITY_SPEED), metres);
        RouteBusWalkItem first = walkIfAny(from, polyline.get(0));
        RouteBusWalkItem last = walkIfAny(polyline.get(polyline.size() - 1), to);
        List<RouteBusLineItem> lines = new ArrayList<>();
        lines.add(bus);
        List<BusStep> steps = new ArrayList<>();
        steps.add(new BusStep(first, lines));
        if (last != null) {
            steps.add(new BusStep(last, new ArrayList<>()));
        }
        float walked = (first == null ? 0 : first.getDistance()) + (last == null ? 0 : last.getDistance());
        return new BusPath(steps, Float.parseFloat(String.valueOf(line.get("price"))), false,
                Math.round(walked / WALK_SPEED + metres / CITY_SPEED), metres, walked);
    }

    /** The walk between the points, or none when they are less than a metre apart. */
    private static RouteBusWalkItem walkIfAny(LatLonPoint from, LatLonPoint to) {
        return distance(from, to) < 1 ? null : walk(from, to);
    }

    /** A walk of whole metres, as the search service gives them. */
    private static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to) {
        float metres = Math.round(distance(from, to));
        return new RouteBusWalkItem(from, to, metres, Math.round(metres / WALK_SPEED));
    }

    private static Date time(Object hhmm) {
        try {
            return new SimpleDateFormat("HH:mm").parse(String.valueOf(hhmm));
        } catch (ParseException e) {
            return null;
        }
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                answer.run();
            }
        });
    }

    /** The station nearest to the point (id, name, lat, lng). */
    private static Map<String, Object> nearest(LatLonPoint point) {
        Map<String, Object> best = null;
        for (Map<String, Object> s : Backend.stations("")) {
            if (best == null || distance(station(s).getLatLonPoint(), point) < distance(station(best).getLatLonPoint(), point)) {
                best = s;
            }
        }
        return best;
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
