// Stands in for the AMap search SDK class com.amap.api.services.weather.WeatherSearch (no registry serves
// the AMap SDK; weather is a service): a live reading of the city asked for, taken now from the
// backend stand-in's data (backend.Backend.weather); a city it has none for, or a forecast, is an
// invalid parameter. Answers come on the main thread.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import backend.Backend;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        WeatherSearchQuery asked = query;
        Map<String, Object> reading = asked.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE
                ? Backend.weather(asked.getCity()) : null;
        LocalWeatherLiveResult result = reading == null ? null : new LocalWeatherLiveResult(asked,
                new LocalWeatherLive(asked.getCity(), String.valueOf(reading.get("weather")),
                        String.valueOf(reading.get("temperature")),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        int rCode = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        // A forecast query is answered here by onWeatherLiveSearched with a null result; the SDK
        // answers it through onWeatherForecastSearched.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onWeatherLiveSearched(result, rCode);
            }
        });
    }
}
