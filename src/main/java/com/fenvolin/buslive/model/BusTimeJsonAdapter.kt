/*
 * Reads and writes BusTime objects as JSON objects with eight fixed keys using Moshi. fromJson
 * accepts the keys in any order, notes which ones appeared in a bit mask, and passes the values
 * and the mask to BusTime's defaults constructor. That constructor is looked up by reflection once
 * and cached in constructorRef. toJson writes all eight keys in a fixed order. In both directions
 * each value goes through a nullable String or Int adapter taken from the Moshi instance at
 * construction.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusTimeJsonAdapter(moshi: Moshi) : JsonAdapter<BusTime>() {
  /**
   * selectName returns the index in this list, so the when branches in fromJson must keep this
   * exact order.
   */
  private val options: JsonReader.Options =   JsonReader.Options.of("arrived", "busId", "busOrder", "busType", "latitude", "longitude", "preTime", "rate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "arrived")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "preTime")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("BusTime").append(')') }

  override fun fromJson(reader: JsonReader): BusTime {
    var arrived: String? = null
    var busId: String? = null
    var busOrder: String? = null
    var busType: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var preTime: Int? = null
    var rate: String? = null
    // All bits start set, and each key that is read clears its own bit, so index 0 clears bit 0
    // via 0xfffffffe. A set bit makes the Kotlin defaults constructor use that parameter's
    // default. For example, input holding only busId and rate clears bits 1 and 7 and leaves
    // 0xffffff7d, so the other six take their defaults. A key given as JSON null still clears its
    // bit, so null replaces the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          arrived = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          busId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          busOrder = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          busType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          latitude = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          longitude = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          preTime = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          rate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The volatile field is read once into a local so that the null check and the call use the
    // same reference.
    val localConstructor: Constructor<BusTime>? = this.constructorRef
    return if (localConstructor == null) {
      // This runs only on the first call. The parameter types are the eight field types, then the
      // Int mask, then the marker type; the trailing null argument fills the marker slot.
      val constructor = BusTime::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor.newInstance(
          arrived,
          busId,
          busOrder,
          busType,
          latitude,
          longitude,
          preTime,
          rate,
          mask,
          null
      )
    } else {
      localConstructor.newInstance(
          arrived,
          busId,
          busOrder,
          busType,
          latitude,
          longitude,
          preTime,
          rate,
          mask,
          null
      )
    }
  }

  /**
   * Volatile makes a stored constructor visible to other threads; concurrent first calls may each
   * look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<BusTime>? = null

  override fun toJson(writer: JsonWriter, value_: BusTime?) {
    // Only a null top-level value is rejected here; null fields are handed to the nullable
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("arrived")
    nullableStringAdapter.toJson(writer, value_.arrived)
    writer.name("busId")
    nullableStringAdapter.toJson(writer, value_.busId)
    writer.name("busOrder")
    nullableStringAdapter.toJson(writer, value_.busOrder)
    writer.name("busType")
    nullableStringAdapter.toJson(writer, value_.busType)
    writer.name("latitude")
    nullableStringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableStringAdapter.toJson(writer, value_.longitude)
    writer.name("preTime")
    nullableIntAdapter.toJson(writer, value_.preTime)
    writer.name("rate")
    nullableStringAdapter.toJson(writer, value_.rate)
    writer.endObject()
  }
}
