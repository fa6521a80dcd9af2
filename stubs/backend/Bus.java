// Stand-in for the app's backend: real-time bus endpoints (lines, stations, nearby, search, buses,
// favourites, line ids of the route planner), computed from the lines and buses in data.json.
package backend;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import static backend.Backend.ROUTES;
import static backend.Backend.data;
import static backend.Backend.m;
import static backend.Backend.ok;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Bus {
    /** The public key that the app encrypts line and station ids with (EncodeUtil). */
    static final String ID_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCf77gxrzwhypUvjQKsndXk3fck1NAAkF7yNMG+l4pFphNq/59+"
            + "xe5N8BAfKQjQFISaykMrxbbHkNbK6uxTi8BJbXZJz6KMXcW+/Xyij7no3C9beVZzsYHBtKRcGulnFttzpJ7lspmaC8PS6HKjTpm7zwQ+"
            + "Ruam+Z1prYiRAXAFaQIDAQAB";
    /** Each id as the app sends it encrypted; there is no private key, so the ids are encrypted here and compared. */
    private static final Map<String, String> BY_CODE = new HashMap<>();

    private Bus() {
    }

    static void register() {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(ID_KEY))));
            List<String> ids = new ArrayList<>();
            data.stations.forEach(s -> ids.add(s.id));
            data.lines.forEach(l -> ids.addAll(List.of(l.ids)));
            for (String id : ids) {
                // Only ids listed in data.json can be matched this way. It works only because RSA
                // with no padding turns the same id into the same ciphertext every time. A server
                // holding the private key would decrypt any id instead.
                BY_CODE.put(Base64.getEncoder().encodeToString(rsa.doFinal(id.getBytes(UTF_8))), id);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ROUTES.put("bus/line", r -> {
            String id = decode(r.s("lineCode"));
            return line(id) == null ? Backend.fail("40004", "线路不存在") : ok(lineDetail(id));
        });
        ROUTES.put("app/v2/bus/new/line", ROUTES.get("bus/line"));
        ROUTES.put("bus/station", r -> {
            Station s = station(decode(r.s("destinationId")));
            return s == null ? Backend.fail("40004", "站点不存在") : ok(m("stopDto", stop(s), "lineList", lineInfos(s)));
        });
        ROUTES.put("bus/nearyBy", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Station s : data.stations) {
                Map<String, Object> n = stop(s);
                n.put("distance", (double) Math.round(distance(s, r.d("latitude"), r.d("longitude"))));
                n.put("lineList", lineInfos(s));
                out.add(n);
            }
            out.sort(Comparator.comparingDouble(n -> (Double) n.get("distance")));
            return ok(out.subList(0, Math.min(10, out.size())));
        });
        ROUTES.put("bus/search", r -> ok(search(r.s("keyword"), true)));
        ROUTES.put("bus/searchLine", r -> ok(search(r.s("keyword"), false)));
        ROUTES.put("bus/customDetailByCarNo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String key = r.s("busId");
            for (BusData b : data.buses) {
                if ("true".equals(r.s("like")) ? b.busNo.contains(key) || b.busId.contains(key)
                        : b.busNo.equals(key) || b.busId.equals(key)) {
                    double[] at = position(b);
                    out.add(m("lineId", b.lineId, "lineName", line(b.lineId).name, "busNo", b.busNo, "busId", b.busId,
                            "latitude", at[0], "longitude", at[1]));
                }
            }
            return ok(m("lineBusDtoList", out));
        });
        ROUTES.put("bus/exchangeId", r -> {
            for (Line l : data.lines) {
                for (int i = 0; i < 2; i++) {
                    if (l.amapIds[i].equals(r.s("amapId"))) {
                        return ok(m("realLineId", l.ids[i]));
                    }
                }
            }
            return Backend.fail("40004", "线路不存在");
        });
        ROUTES.put("app/v2/bus/new/exchangeId", ROUTES.get("bus/exchangeId"));
        ROUTES.put("bus/detailDistanceData", r -> {
            String lineId = decode(r.s("lineId"));
            int order = (int) r.d("stopNo");
            List<Map<String, Object>> forecast = new ArrayList<>();
            for (BusData b : buses(lineId)) {
                int n = order - b.order;
                if (n > 0 || n == 0 && b.arrived == 1) {
                    double[] at = position(b);
                    // Waiting time and distance are a fixed 120 seconds and 600 metres per stop
                    // still to ride, so two stops give "240" and "1200", and rate is always "0".
                    // They are not estimates from the buses' live positions.
                    forecast.add(m("busId", b.busId, "busType", b.busType, "busOrder", String.valueOf(b.order),
                            "arrived", String.valueOf(b.arrived), "latitude", String.valueOf(at[0]),
                            "longitude", String.valueOf(at[1]), "preTime", String.valueOf(n * 120), "rate", "0",
                            "distance", String.valueOf(n * 600), "state", n == 0 ? 0 : 1));
                }
            }
            return ok(m("lineDetailDto", forecast, "lineBusDtoList", lives(lineId)));
        });
        ROUTES.put("bus/favorites", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object f : (List<?>) r.p.getOrDefault("favorites", List.of())) {
                Map<?, ?> fav = (Map<?, ?>) f;
                Line l = line(String.valueOf(fav.get("l")));
                Station s = station(String.valueOf(fav.get("s")));
                if (l == null || s == null) {
                    continue;
                }
                String lineId = String.valueOf(fav.get("l"));
                int near = stopsAway(lineId, s);
                List<Station> stops = stops(lineId);
                out.add(m("lineId", lineId, "lineName", l.name, "startStop", stops.get(0).name,
                        "endStop", stops.get(stops.size() - 1).name, "earlyHour", l.first, "lastHour", l.last,
                        "price", l.price, "stopId", s.id, "stopName", s.name, "latitude", s.lat,
                        "longitude", s.lng, "nearBus", near, "preTime", Math.max(near, 0) * 120, "rate", "0"));
            }
            return ok(out);
        });
    }

    /** An id sent encrypted, or the text itself when it is no encrypted id. */
    static String decode(String code) {
        return BY_CODE.getOrDefault(code.replaceAll("\\s", ""), code);
    }

    static Line line(String directionId) {
        return data.lines.stream().filter(l -> List.of(l.ids).contains(directionId)).findFirst().orElse(null);
    }

    static Station station(String id) {
        return data.stations.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    static BusData bus(String busId) {
        return data.buses.stream().filter(b -> b.busId.equals(busId)).findFirst().orElseThrow();
    }

    /** The stations of one direction in riding order; the second id of a line runs the stops backwards. */
    static List<Station> stops(String directionId) {
        Line l = line(directionId);
        List<Station> out = new ArrayList<>();
        for (String id : l.stops) {
            out.add(station(id));
        }
        if (l.ids[1].equals(directionId)) {
            Collections.reverse(out);
        }
        return out;
    }

    static List<BusData> buses(String directionId) {
        return data.buses.stream().filter(b -> b.lineId.equals(directionId)).toList();
    }

    /** Where a bus is: at its stop when arrived, else halfway to the next one. */
    static double[] position(BusData b) {
        List<Station> stops = stops(b.lineId);
        Station at = stops.get(b.order - 1);
        Station next = b.arrived == 1 || b.order == stops.size() ? at : stops.get(b.order);
        // A bus's place comes from its order and arrived fields in data.json: at its stop, or at
        // the midpoint to the next stop. A real-time bus service reports the bus's GPS fix
        // instead.
        return new double[] {(at.lat + next.lat) / 2, (at.lng + next.lng) / 2};
    }

    /** Stops between the station and the nearest bus coming to it: 0 at the stop, -1 arriving, -2 none coming. */
    static int stopsAway(String directionId, Station s) {
        int order = stops(directionId).indexOf(s) + 1;
        int best = -1;
        for (BusData b : buses(directionId)) {
            // Half-stops still to ride: a bus that left its stop is halfway to the next.
            int h = 2 * (order - b.order) - (b.arrived == 1 ? 0 : 1);
            if (h >= 0 && (best < 0 || h < best)) {
                best = h;
            }
        }
        return best < 0 ? -2 : best <= 1 ? -best : (best + 1) / 2;
    }

    static double distance(Station s, double lat, double lng) {
        double dLat = Math.toRadians(s.lat - lat);
        double dLng = Math.toRadians(s.lng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static Map<String, Object> stop(Station s) {
        return m("stopId", s.id, "stopName", s.name, "latitude", s.lat, "longitude", s.lng);
    }

    static List<Map<String, Object>> lives(String directionId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (BusData b : buses(directionId)) {
            double[] at = position(b);
            out.add(m("busNo", b.busNo, "arrived", b.arrived, "busOrder", b.order, "busId", b.busId,
                    "latitude", at[0], "longitude", at[1], "gpsDirection", 0, "busType", b.busType));
        }
        return out;
    }

    /** A direction of a known line with its stations and the buses on it. */
    static Object lineDetail(String directionId) {
        Line l = line(directionId);
        List<Station> stops = stops(directionId);
        List<Map<String, Object>> stations = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            int order = i + 1;
            List<BusData> here = buses(directionId).stream().filter(b -> b.order == order).toList();
            stations.add(m("stopNo", order, "stopId", stops.get(i).id, "stopName", stops.get(i).name,
                    "latitude", String.valueOf(stops.get(i).lat), "longitude", String.valueOf(stops.get(i).lng),
                    "arrivedBusNum", here.stream().filter(b -> b.arrived == 1).count(),
                    "leavedBusNum", here.stream().filter(b -> b.arrived == 0).count()));
        }
        String other = l.ids[0].equals(directionId) ? l.ids[1] : l.ids[0];
        return m("lineDetailBaseDto", m("lineId", directionId, "direction", other, "lineName", l.name,
                        "startStop", stops.get(0).name, "endStop", stops.get(stops.size() - 1).name,
                        "startStationName", stops.get(0).name, "earlyHour", l.first, "lastHour", l.last,
                        "price", l.price, "currentTime", Backend.time(System.currentTimeMillis())),
                "stopDetailList", stations, "lineBusDtoList", lives(directionId));
    }

    /** Both directions of every line through the station, with the next stop and the coming buses. */
    static List<Map<String, Object>> lineInfos(Station s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : data.lines) {
            if (!List.of(l.stops).contains(s.id)) {
                continue;
            }
            Map<String, Object> info = m("lineName", l.name, "earlyHour", l.first, "lastHour", l.last,
                    "latitude", s.lat, "longitude", s.lng);
            for (int d = 0; d < 2; d++) {
                String side = d == 0 ? "positive" : "negative";
                List<Station> stops = stops(l.ids[d]);
                int i = stops.indexOf(s);
                List<Map<String, Object>> coming = new ArrayList<>();
                for (BusData b : buses(l.ids[d])) {
                    int n = i + 1 - b.order;
                    if (n > 0 || n == 0 && b.arrived == 1) {
                        double[] at = position(b);
                        coming.add(m("busId", b.busId, "busType", b.busType, "busOrder", String.valueOf(b.order),
                                "arrived", String.valueOf(b.arrived), "latitude", String.valueOf(at[0]),
                                "longitude", String.valueOf(at[1]), "preTime", n * 120, "rate", "0"));
                    }
                }
                info.put(side + "LineId", l.ids[d]);
                info.put(side + "NextStationName", stops.get(Math.min(i + 1, stops.size() - 1)).name);
                info.put(side + "EndStationName", stops.get(stops.size() - 1).name);
                info.put(side + "StopsFromCurrentStation", stopsAway(l.ids[d], s));
                info.put(side + "BusList", coming);
            }
            out.add(info);
        }
        return out;
    }

    /** The directions of lines whose name or stations match, and (for a search) the matching stations. */
    static Map<String, Object> search(String keyword, boolean withStations) {
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Map<String, Object>> stations = new ArrayList<>();
        for (Line l : data.lines) {
            for (String id : l.ids) {
                List<Station> stops = stops(id);
                if (l.name.contains(keyword) || stops.stream().anyMatch(s -> s.name.contains(keyword))) {
                    lines.add(m("lineId", id, "lineName", l.name, "startStop", stops.get(0).name,
                            "endStop", stops.get(stops.size() - 1).name, "earlyHour", l.first, "lastHour", l.last,
                            "price", l.price));
                }
            }
        }
        for (Station s : data.stations) {
            if (withStations && !keyword.isEmpty() && s.name.contains(keyword)) {
                stations.add(stop(s));
            }
        }
        return m("lineDetailList", lines, "stopDetailList", stations);
    }

    static final class Station {
        String id;
        String name;
        double lat;
        double lng;
    }

    static final class Line {
        String name;
        String[] ids;
        String[] amapIds;
        String price;
        String first;
        String last;
        String[] stops;
    }

    static final class BusData {
        String busId;
        String busNo;
        String lineId;
        String busType;
        int order;
        int arrived;
    }
}
