/*
 * Marks a station found by search; it declares nothing beyond StationBaseInfo.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchedStation : StationBaseInfo() {
}
