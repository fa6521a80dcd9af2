// Stands in for the AMap search SDK class com.amap.api.services.weather.LocalWeatherForecastResult (no
// registry serves the AMap SDK): the answer to a forecast query, which the project only names.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
