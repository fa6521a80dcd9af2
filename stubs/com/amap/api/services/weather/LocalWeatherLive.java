// Stands in for the AMap search SDK class com.amap.api.services.weather.LocalWeatherLive (no registry
// serves the AMap SDK): a city's weather as read at reportTime ("yyyy-MM-dd HH:mm:ss").
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private final String city;
    private final String weather;
    private final String temperature;
    private final String reportTime;

    LocalWeatherLive(String city, String weather, String temperature, String reportTime) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
        this.reportTime = reportTime;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getReportTime() {
        return reportTime;
    }
}
