/*
 * Converts SearchedStation to and from JSON using the keys latitude, longitude, stopId and
 * stopName, where the last two fill stationId and stationName. fromJson collects values in one
 * pass and applies them to a default SearchedStation. toJson writes the four keys in table order.
 * Its logic matches StationBaseInfoJsonAdapter, so equal field values give the same JSON from
 * either adapter.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SearchedStationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchedStation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "stopId",
      "stopName")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stationId")

  override fun toString(): String = "GeneratedJsonAdapter(SearchedStation)"

  override fun fromJson(reader: JsonReader): SearchedStation {
    // Coordinates need no isSet flag because null is never stored in them. A JSON null throws, and
    // an absent key leaves the result null, so the default survives.
    var result0: Double? = null
    var result1: Double? = null
    var result2: String? = null
    var isSet2 = false
    var result3: String? = null
    var isSet3 = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Util.unexpectedNull builds a JsonDataException that names the property, the JSON key
          // and the reader path. So "latitude":null fails the whole parse instead of producing a
          // station.
          result0 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
        }
        1 -> {
          result1 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          isSet2 = true
        }
        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          isSet3 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return SearchedStation().apply {
      // The Elvis fallback keeps the constructor's coordinate when the key is missing. For
      // example, {"longitude":12.5} sets only longitude and leaves latitude at its default.
      this.latitude = result0 ?: this.latitude
      this.longitude = result1 ?: this.longitude
      this.stationId = if (isSet2) result2 else this.stationId
      this.stationName = if (isSet3) result3 else this.stationName
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchedStation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("stopId")
    nullableStringAdapter.toJson(writer, value.stationId)
    writer.name("stopName")
    nullableStringAdapter.toJson(writer, value.stationName)
    writer.endObject()
  }
}
