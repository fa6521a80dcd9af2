/*
 * Holds a weather report as five nullable strings, null until set; Moshi converts it through
 * WeatherInfoJsonAdapter, and Serializable allows Java serialization.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class WeatherInfo : Serializable{
    // 湿度
    var humidity: String? = null

    // 发布时间
    var reporttime: String? = null

    // 温度
    var temperature: String? = null

    // 天气预报
    var weather: String? = null

    // 风力等级
    var windpower: String? = null
}
