/*
 * Pairs a nullable forecast list with a nullable live-bus list.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewBusRealDataRes(
        var lineDetailDto: List<ForecastBus>? = null,
        var lineBusDtoList: List<BusLive>? = null
)
