/*
 * Reads and writes StationBaseInfo as a JSON object with the keys latitude, longitude, stopId and
 * stopName. The coordinates are non-null Doubles and reject JSON null, while the two strings
 * accept null. A missing key of either kind leaves the value a fresh StationBaseInfo starts with.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public final class StationBaseInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<StationBaseInfo>() {
  /**
   * selectName reports positions in this list: 0 latitude, 1 longitude, 2 stopId, 3 stopName.
   * Reordering the list without reordering the when branches would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "stopId",
      "stopName")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  /**
   * The name passed here is the property, stationId, not the JSON key stopId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stationId")

  override fun toString(): String = "GeneratedJsonAdapter(StationBaseInfo)"

  override fun fromJson(reader: JsonReader): StationBaseInfo {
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
          // A JSON null for a coordinate throws here, and the error names both the property and
          // the reader path.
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

    return StationBaseInfo().apply {
      this.latitude = result0 ?: this.latitude
      this.longitude = result1 ?: this.longitude
      // "stopId":null clears stationId, but an absent stopId keeps the default. That is why the
      // strings need flags while the coordinates do not.
      this.stationId = if (isSet2) result2 else this.stationId
      this.stationName = if (isSet3) result3 else this.stationName
    }
  }

  override fun toJson(writer: JsonWriter, value: StationBaseInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, so the output lists latitude first
    // and stopName last.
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
