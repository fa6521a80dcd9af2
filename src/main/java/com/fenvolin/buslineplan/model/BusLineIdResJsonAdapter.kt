/*
 * Converts BusLineIdRes to and from a JSON object whose only known key is realLineId. fromJson
 * matches each name against the options table, reads a matching value with the String adapter and
 * skips any other name together with its value. toJson writes the key and hands the property to
 * the same String adapter. A null object is rejected on write, so nullable uses go through
 * nullSafe().
 */
package com.fenvolin.buslineplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** @see [BusLineIdRes] */
internal class BusLineIdResJsonAdapter(moshi: Moshi) : JsonAdapter<BusLineIdRes>() {

  private val options: JsonReader.Options = JsonReader.Options.of("realLineId")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "realLineId")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): BusLineIdRes {
    var realLineId: String? = null
    var realLineIdSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options (here only 0) or -1 when the name is
      // not listed.
      when (reader.selectName(options)) {
        0 -> {
          realLineId = nullableStringAdapter.fromJson(reader)
          realLineIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val result = BusLineIdRes()
    // The Set flag tells an absent key from an explicit null. Without the key, the property keeps
    // what the no-arg constructor gave it; with "realLineId": null, null is stored.
    result.realLineId = if (realLineIdSet) realLineId else result.realLineId
    return result
  }

  override fun toJson(writer: JsonWriter, value: BusLineIdRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("realLineId")
    nullableStringAdapter.toJson(writer, value.realLineId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BusLineIdRes)"
}
