// Stands in for the AMap search SDK class com.amap.api.services.poisearch.PoiSearch (no registry
// serves the AMap SDK; place search is a service): the keyword is matched against the places and
// the stations of the backend stand-in (backend.Backend), the city being the one it serves. A search
// within a bound keeps what lies inside the circle, nearest first; there an empty keyword matches
// everything. Pages are counted from 1 (0 reads as the first page too).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

import backend.Backend;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * Type and city are ignored in this stub; the SDK query filters by them.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public Query(String keyword, String type) {
            this(keyword, type, "");
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        float distanceTo(LatLonPoint point) {
            return AMapUtils.calculateLineDistance(new LatLng(center.getLatitude(), center.getLongitude()),
                    new LatLng(point.getLatitude(), point.getLongitude()));
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Searches at once, on the calling thread. */
    public PoiResult searchPOI() {
        ArrayList<PoiItem> all = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (!keyword.isEmpty() || bound != null) {
            for (Map<String, Object> p : Backend.places(keyword)) {
                String address = String.valueOf(p.get("address"));
                PoiItem item = item("P" + p.get("name"), p, String.valueOf(p.get("name")), address);
                int district = address.indexOf('区');
                item.setAdName(district > 0 ? address.substring(0, district + 1) : "");
                all.add(item);
            }
            for (Map<String, Object> s : Backend.stations(keyword)) {
                all.add(item(String.valueOf(s.get("id")), s, s.get("name") + "(公交站)", "公交站"));
            }
        }
        if (bound != null) {
            all.removeIf(item -> bound.distanceTo(item.getLatLonPoint()) > bound.radius);
            all.sort(Comparator.comparingDouble(item -> bound.distanceTo(item.getLatLonPoint())));
        }
        int from = Math.min(all.size(), Math.max(0, query.pageNum - 1) * query.pageSize);
        return new PoiResult(query, new ArrayList<>(all.subList(from, Math.min(all.size(), from + query.pageSize))));
    }

    /** Searches and answers the listener on the main thread. */
    public void searchPOIAsyn() {
        // Unlike the SDK, the search itself runs on the calling thread, and only the answer is
        // posted.
        PoiResult result = searchPOI();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static PoiItem item(String id, Map<String, Object> at, String title, String snippet) {
        LatLonPoint point = new LatLonPoint(((Number) at.get("lat")).doubleValue(), ((Number) at.get("lng")).doubleValue());
        return new PoiItem(id, point, title, snippet);
    }
}
