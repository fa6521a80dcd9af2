/*
 * Reads and writes StationDetail as a JSON object with the keys stopDto and lineList, handing each
 * value to a Moshi adapter for its nested type. fromJson collects both values and a bit mask of
 * which keys appeared. It then builds the object through a cached reflective constructor that
 * fills unseen properties from their defaults. toJson names both keys in a fixed order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StationDetailJsonAdapter(moshi: Moshi) : JsonAdapter<StationDetail>() {
  /**
   * The index of each name here is what selectName returns, and it fixes the bit cleared in
   * fromJson: stopDto is 0 and lineList is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stopDto", "lineList")

  private val nullableStationBaseInfoAdapter: JsonAdapter<StationBaseInfo?> =
      moshi.adapter(StationBaseInfo::class.java, emptySet(), "station")

  private val nullableListOfStationLineInfoAdapter: JsonAdapter<List<StationLineInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StationLineInfo::class.java), emptySet(), "lines")

  /**
   * Holds the constructor found by the first fromJson call; volatile so other threads see a stored
   * value, and two threads racing on a null field each do the lookup and store its result.
   */
  @Volatile
  private var constructorRef: Constructor<StationDetail>? = null

  /**
   * Capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for
   * StationDetail and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StationDetail").append(')') }

  override fun fromJson(reader: JsonReader): StationDetail {
    // Each cleared bit marks a property read from JSON; set bits take the constructor default.
    var mask0 = -1
    var station: StationBaseInfo? = null
    var lines: List<StationLineInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          station = nullableStationBaseInfoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lines = nullableListOfStationLineInfoAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<StationDetail> = this.constructorRef ?:
        StationDetail::class.java.getDeclaredConstructor(StationBaseInfo::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON holding only lineList gives mask0 = -1 and 2.inv() = -3, so bit 0 stays set
    // and station takes its default.
    return localConstructor.newInstance(station, lines, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StationDetail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stopDto")
    nullableStationBaseInfoAdapter.toJson(writer, value.station)
    writer.name("lineList")
    nullableListOfStationLineInfoAdapter.toJson(writer, value.lines)
    writer.endObject()
  }
}
