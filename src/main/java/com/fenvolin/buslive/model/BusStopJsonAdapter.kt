/*
 * Converts BusStop objects to and from JSON objects with Moshi, one key per property. Five
 * delegate adapters, built once from the Moshi instance, each serve every field of their type.
 * fromJson gathers values into locals and copies them onto a fresh BusStop, while toJson writes
 * each property back out. The order property uses the key "stopNo" in both directions.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BusStopJsonAdapter(moshi: Moshi) : JsonAdapter<BusStop>() {
  /**
   * Each name's position here is the index matched in fromJson's when, so inserting or reordering
   * a name means renumbering those branches; position 14 is "stopNo", which feeds order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("arrivedBusNum",
      "busTypeArrived", "busTypeLeaved", "firstBusDistance", "isCollected", "isNearest",
      "isPassed", "isRealyNearest", "isRemind", "jingdu", "latitude", "leavedBusNum", "longitude",
      "mAsLast", "stopNo", "secondBusDistance", "showArrivedBus", "showLeavedBus", "stopId",
      "stopName", "weidu")

  /**
   * Shared by arrivedBusNum, leavedBusNum and order; the third argument only names the property
   * Moshi reports in errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "arrivedBusNum")

  /**
   * Serves the six String? properties, for which a JSON null is a legal value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "busTypeArrived")

  /**
   * Used for all eight Boolean flags; fromJson rejects a JSON null for any of them.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCollected")

  /**
   * Reads jingdu and weidu as numbers, unlike latitude and longitude, which are strings.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "jingdu")

  /**
   * Used for latitude and longitude; a null from it makes fromJson throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "latitude")

  override fun toString(): String {
    // Capacity 29 is the exact length of "GeneratedJsonAdapter(BusStop)": 21 + 7 + 1 characters.
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("BusStop").append(')')
    }
  }

  /**
   * The next token must be an object; each known key overwrites its local, so with a duplicate key
   * the last value wins.
   */
  override fun fromJson(reader: JsonReader): BusStop {
    var arrivedBusNum: Int? = null
    var busTypeArrived: String? = null
    // These _set flags tell "key absent" from "key present with null": both leave the local null,
    // but only the second should replace BusStop's default.
    var busTypeArrived_set = false
    var busTypeLeaved: String? = null
    var busTypeLeaved_set = false
    var firstBusDistance: String? = null
    var firstBusDistance_set = false
    var isCollected: Boolean? = null
    var isNearest: Boolean? = null
    var isPassed: Boolean? = null
    var isRealyNearest: Boolean? = null
    var isRemind: Boolean? = null
    var jingdu: Double? = null
    var latitude: String? = null
    var leavedBusNum: Int? = null
    var longitude: String? = null
    var mAsLast: Boolean? = null
    var order: Int? = null
    var secondBusDistance: String? = null
    var secondBusDistance_set = false
    var showArrivedBus: Boolean? = null
    var showLeavedBus: Boolean? = null
    var stopId: String? = null
    var stopId_set = false
    var stopName: String? = null
    var stopName_set = false
    var weidu: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"arrivedBusNum": null} throws here, naming both property and key, whereas
        // omitting the key keeps BusStop's default.
        0 -> arrivedBusNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivedBusNum",
            "arrivedBusNum", reader)
        1 -> {
          // Null is stored as given; the flag records that the key was seen, so null still wins
          // over the default later.
          busTypeArrived = nullableStringAdapter.fromJson(reader)
          busTypeArrived_set = true
        }
        2 -> {
          busTypeLeaved = nullableStringAdapter.fromJson(reader)
          busTypeLeaved_set = true
        }
        3 -> {
          firstBusDistance = nullableStringAdapter.fromJson(reader)
          firstBusDistance_set = true
        }
        4 -> isCollected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCollected",
            "isCollected", reader)
        5 -> isNearest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNearest",
            "isNearest", reader)
        6 -> isPassed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPassed",
            "isPassed", reader)
        7 -> isRealyNearest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isRealyNearest", "isRealyNearest", reader)
        8 -> isRemind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRemind",
            "isRemind", reader)
        9 -> jingdu = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jingdu",
            "jingdu", reader)
        10 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        11 -> leavedBusNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leavedBusNum",
            "leavedBusNum", reader)
        12 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        13 -> mAsLast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mAsLast",
            "mAsLast", reader)
        // The property is order but the JSON key is "stopNo", so the error reports both names.
        14 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "stopNo",
            reader)
        15 -> {
          secondBusDistance = nullableStringAdapter.fromJson(reader)
          secondBusDistance_set = true
        }
        16 -> showArrivedBus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "showArrivedBus", "showArrivedBus", reader)
        17 -> showLeavedBus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "showLeavedBus", "showLeavedBus", reader)
        18 -> {
          stopId = nullableStringAdapter.fromJson(reader)
          stopId_set = true
        }
        19 -> {
          stopName = nullableStringAdapter.fromJson(reader)
          stopName_set = true
        }
        20 -> weidu = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weidu",
            "weidu", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the value of an unlisted key, including a nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from a default BusStop lets every property whose key was missing keep its
    // constructor value.
    return BusStop().apply {
      // The elvis fallback only applies when the key was absent, since a present null already
      // threw.
      this.arrivedBusNum = arrivedBusNum ?: this.arrivedBusNum
      // Example: {"busTypeArrived": null} sets the flag and writes null; with the key absent, the
      // default stays.
      this.busTypeArrived = if (busTypeArrived_set) busTypeArrived else this.busTypeArrived
      this.busTypeLeaved = if (busTypeLeaved_set) busTypeLeaved else this.busTypeLeaved
      this.firstBusDistance = if (firstBusDistance_set) firstBusDistance else this.firstBusDistance
      this.isCollected = isCollected ?: this.isCollected
      this.isNearest = isNearest ?: this.isNearest
      this.isPassed = isPassed ?: this.isPassed
      this.isRealyNearest = isRealyNearest ?: this.isRealyNearest
      this.isRemind = isRemind ?: this.isRemind
      this.jingdu = jingdu ?: this.jingdu
      this.latitude = latitude ?: this.latitude
      this.leavedBusNum = leavedBusNum ?: this.leavedBusNum
      this.longitude = longitude ?: this.longitude
      this.mAsLast = mAsLast ?: this.mAsLast
      this.order = order ?: this.order
      this.secondBusDistance = if (secondBusDistance_set) secondBusDistance else this.secondBusDistance
      this.showArrivedBus = showArrivedBus ?: this.showArrivedBus
      this.showLeavedBus = showLeavedBus ?: this.showLeavedBus
      this.stopId = if (stopId_set) stopId else this.stopId
      this.stopName = if (stopName_set) stopName else this.stopName
      this.weidu = weidu ?: this.weidu
    }
  }

  /**
   * Writes all 21 keys every time, in the options table's order; a null String? property comes out
   * as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: BusStop?) {
    // Rejects a null BusStop outright; nullSafe() is the way to allow one.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("arrivedBusNum")
    intAdapter.toJson(writer, value.arrivedBusNum)
    writer.name("busTypeArrived")
    nullableStringAdapter.toJson(writer, value.busTypeArrived)
    writer.name("busTypeLeaved")
    nullableStringAdapter.toJson(writer, value.busTypeLeaved)
    writer.name("firstBusDistance")
    nullableStringAdapter.toJson(writer, value.firstBusDistance)
    writer.name("isCollected")
    booleanAdapter.toJson(writer, value.isCollected)
    writer.name("isNearest")
    booleanAdapter.toJson(writer, value.isNearest)
    writer.name("isPassed")
    booleanAdapter.toJson(writer, value.isPassed)
    writer.name("isRealyNearest")
    booleanAdapter.toJson(writer, value.isRealyNearest)
    writer.name("isRemind")
    booleanAdapter.toJson(writer, value.isRemind)
    writer.name("jingdu")
    doubleAdapter.toJson(writer, value.jingdu)
    writer.name("latitude")
    stringAdapter.toJson(writer, value.latitude)
    writer.name("leavedBusNum")
    intAdapter.toJson(writer, value.leavedBusNum)
    writer.name("longitude")
    stringAdapter.toJson(writer, value.longitude)
    writer.name("mAsLast")
    booleanAdapter.toJson(writer, value.mAsLast)
    // Uses "stopNo" to match the key fromJson reads into order, so a round trip keeps the value.
    writer.name("stopNo")
    intAdapter.toJson(writer, value.order)
    writer.name("secondBusDistance")
    nullableStringAdapter.toJson(writer, value.secondBusDistance)
    writer.name("showArrivedBus")
    booleanAdapter.toJson(writer, value.showArrivedBus)
    writer.name("showLeavedBus")
    booleanAdapter.toJson(writer, value.showLeavedBus)
    writer.name("stopId")
    nullableStringAdapter.toJson(writer, value.stopId)
    writer.name("stopName")
    nullableStringAdapter.toJson(writer, value.stopName)
    writer.name("weidu")
    doubleAdapter.toJson(writer, value.weidu)
    writer.endObject()
  }
}
