/*
 * Converts between JSON objects and FavoriteLinesRealTimeData, mapping wire keys such as endStop,
 * earlyHour and nearBus onto properties with different names. fromJson reads the keys in any order
 * into local variables and skips unknown ones. It then creates the object with its no-argument
 * constructor and overwrites only the properties the JSON supplied, so missing keys keep the class
 * defaults. Three delegate adapters from the shared Moshi instance handle individual values:
 * nullable strings, non-null doubles and non-null ints. toJson writes the same fourteen keys in
 * the order that options lists them, so its output reads back into the same properties.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteLinesRealTimeDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavoriteLinesRealTimeData>() {
  /**
   * The position of each name in this list is the index selectName returns, so the numbered when
   * branches in fromJson depend on this exact order. Adding or reordering a key means renumbering
   * those branches and the matching writes in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endStop", "lastHour", "latitude", "lineId", "lineName", "longitude", "preTime", "price", "rate", "startStop", "earlyHour", "stopId", "stopName", "nearBus")

  /**
   * One instance serves all ten nullable string properties, not only endStation.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "endStation")

  /**
   * Used for latitude and longitude; fromJson treats a null result from it as an error instead of
   * storing it.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

  /**
   * Serves preTime and the nearBus key, which fills stopsFromCurrentStation.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "preTime")

  override fun toString(): String = "GeneratedJsonAdapter(FavoriteLinesRealTimeData)"

  /**
   * The *_set flags record whether a string key appeared at all, so an explicit JSON null can
   * replace a default while an absent key leaves it alone. Numeric locals need no flag because a
   * null result throws, which leaves null meaning only that the key was absent.
   */
  override fun fromJson(reader: JsonReader): FavoriteLinesRealTimeData {
    var endStation: String? = null
    var endTime: String? = null
    var latitude: Double? = null
    var lineId: String? = null
    var lineName: String? = null
    var longitude: Double? = null
    var preTime: Int? = null
    var price: String? = null
    var rate: String? = null
    var startStation: String? = null
    var startTime: String? = null
    var stationId: String? = null
    var stationName: String? = null
    var stopsFromCurrentStation: Int? = null
    var endStation_set = false
    var endTime_set = false
    var lineId_set = false
    var lineName_set = false
    var price_set = false
    var rate_set = false
    var startStation_set = false
    var startTime_set = false
    var stationId_set = false
    var stationName_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The key is not in options, so both its name and its value are consumed to let the loop
          // move on to the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // This also runs for a JSON null, and the flag then makes that null overwrite the
          // constructor's value.
          endStation = nullableStringAdapter.fromJson(reader)
          endStation_set = true
        }
        1 -> {
          endTime = nullableStringAdapter.fromJson(reader)
          endTime_set = true
        }
        2 -> {
          // A null latitude stops parsing with an exception that names both the property and its
          // JSON key.
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        }
        3 -> {
          lineId = nullableStringAdapter.fromJson(reader)
          lineId_set = true
        }
        4 -> {
          lineName = nullableStringAdapter.fromJson(reader)
          lineName_set = true
        }
        5 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        }
        6 -> {
          preTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTime", "preTime", reader)
        }
        7 -> {
          price = nullableStringAdapter.fromJson(reader)
          price_set = true
        }
        8 -> {
          rate = nullableStringAdapter.fromJson(reader)
          rate_set = true
        }
        9 -> {
          startStation = nullableStringAdapter.fromJson(reader)
          startStation_set = true
        }
        10 -> {
          startTime = nullableStringAdapter.fromJson(reader)
          startTime_set = true
        }
        11 -> {
          stationId = nullableStringAdapter.fromJson(reader)
          stationId_set = true
        }
        12 -> {
          stationName = nullableStringAdapter.fromJson(reader)
          stationName_set = true
        }
        13 -> {
          // The error reports the property name stopsFromCurrentStation together with its JSON key
          // nearBus.
          stopsFromCurrentStation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopsFromCurrentStation", "nearBus", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The class must have a no-argument constructor and mutable properties, because every value is
    // assigned after construction.
    val __result = FavoriteLinesRealTimeData()
    // Example: {"endStop":null} sets endStation to null, while an object without endStop keeps the
    // value the constructor assigned.
    __result.endStation = if (endStation_set) endStation else __result.endStation
    __result.endTime = if (endTime_set) endTime else __result.endTime
    // Example: {"latitude":30.5} gives 30.5, and with no latitude key the constructor's value
    // stays.
    __result.latitude = latitude ?: __result.latitude
    __result.lineId = if (lineId_set) lineId else __result.lineId
    __result.lineName = if (lineName_set) lineName else __result.lineName
    __result.longitude = longitude ?: __result.longitude
    __result.preTime = preTime ?: __result.preTime
    __result.price = if (price_set) price else __result.price
    __result.rate = if (rate_set) rate else __result.rate
    __result.startStation = if (startStation_set) startStation else __result.startStation
    __result.startTime = if (startTime_set) startTime else __result.startTime
    __result.stationId = if (stationId_set) stationId else __result.stationId
    __result.stationName = if (stationName_set) stationName else __result.stationName
    __result.stopsFromCurrentStation = stopsFromCurrentStation ?: __result.stopsFromCurrentStation
    return __result
  }

  /**
   * A null value is rejected rather than written as JSON null; callers that need null output wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: FavoriteLinesRealTimeData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each value is written under its JSON name from options, not its property name, so fromJson
    // can read this output back.
    writer.name("endStop")
    nullableStringAdapter.toJson(writer, value.endStation)
    writer.name("lastHour")
    nullableStringAdapter.toJson(writer, value.endTime)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("lineId")
    nullableStringAdapter.toJson(writer, value.lineId)
    writer.name("lineName")
    nullableStringAdapter.toJson(writer, value.lineName)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.name("preTime")
    intAdapter.toJson(writer, value.preTime)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("rate")
    nullableStringAdapter.toJson(writer, value.rate)
    writer.name("startStop")
    nullableStringAdapter.toJson(writer, value.startStation)
    writer.name("earlyHour")
    nullableStringAdapter.toJson(writer, value.startTime)
    writer.name("stopId")
    nullableStringAdapter.toJson(writer, value.stationId)
    writer.name("stopName")
    nullableStringAdapter.toJson(writer, value.stationName)
    writer.name("nearBus")
    intAdapter.toJson(writer, value.stopsFromCurrentStation)
    writer.endObject()
  }
}
