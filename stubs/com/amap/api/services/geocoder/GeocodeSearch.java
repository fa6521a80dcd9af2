// Stands in for the AMap search SDK class com.amap.api.services.geocoder.GeocodeSearch (no registry serves
// the AMap SDK; geocoding is a service): reverse geocoding gives the place of the backend stand-in
// (backend.Backend) nearest to the point, with its address. Answers come on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Map;

import backend.Backend;

public class GeocodeSearch {

    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The nearest backend place answers however far away it lies, and rCode is always
     * CODE_AMAP_SUCCESS; the SDK service can report failure.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint at = query.getPoint();
        Map<String, Object> nearest = null;
        float best = Float.MAX_VALUE;
        for (Map<String, Object> place : Backend.places("")) {
            float metres = AMapUtils.calculateLineDistance(new LatLng(at.getLatitude(), at.getLongitude()),
                    new LatLng(((Number) place.get("lat")).doubleValue(), ((Number) place.get("lng")).doubleValue()));
            if (metres < best) {
                best = metres;
                nearest = place;
            }
        }
        RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(nearest.get("address") + String.valueOf(nearest.get("name"))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
