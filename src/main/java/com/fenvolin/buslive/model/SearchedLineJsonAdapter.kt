/*
 * Converts SearchedLine to and from JSON, using one shared nullable String adapter for all seven
 * properties. fromJson accepts keys in any order and matches each against the options table. It
 * records each value with a flag, then builds a default SearchedLine and copies over only the
 * flagged values. toJson writes all seven keys in table order, using the JSON names from the @Json
 * annotations rather than the property names.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchedLineJsonAdapter(moshi: Moshi) : JsonAdapter<SearchedLine>() {
  /**
   * Order matters here: selectName returns the position in this list, so 0 is endStop, 1 is
   * lastHour and so on up to 6 for earlyHour. The when branches depend on this mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endStop", "lastHour", "lineId",
      "lineName", "price", "startStop", "earlyHour")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "endStation")

  override fun toString(): String = "GeneratedJsonAdapter(SearchedLine)"

  override fun fromJson(reader: JsonReader): SearchedLine {
    var result0: String? = null
    // A flag, not a null check, marks a key as seen. "price":null sets price to null, while
    // leaving price out keeps the constructor's value.
    var isSet0 = false
    var result1: String? = null
    var isSet1 = false
    var result2: String? = null
    var isSet2 = false
    var result3: String? = null
    var isSet3 = false
    var result4: String? = null
    var isSet4 = false
    var result5: String? = null
    var isSet5 = false
    var result6: String? = null
    var isSet6 = false

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          isSet0 = true
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          isSet1 = true
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          isSet2 = true
        }
        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          isSet3 = true
        }
        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          isSet4 = true
        }
        5 -> {
          result5 = nullableStringAdapter.fromJson(reader)
          isSet5 = true
        }
        6 -> {
          result6 = nullableStringAdapter.fromJson(reader)
          isSet6 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName, this consumes an unrecognised key and its whole value, nested
          // objects included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return SearchedLine().apply {
      this.endStation = if (isSet0) result0 else this.endStation
      this.endTime = if (isSet1) result1 else this.endTime
      this.lineId = if (isSet2) result2 else this.lineId
      this.lineNum = if (isSet3) result3 else this.lineNum
      this.price = if (isSet4) result4 else this.price
      this.startStation = if (isSet5) result5 else this.startStation
      this.startTime = if (isSet6) result6 else this.startTime
    }
  }

  /**
   * Keys are written under their JSON names, so lineNum goes out as "lineName" and can be read
   * back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: SearchedLine?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endStop")
    nullableStringAdapter.toJson(writer, value.endStation)
    writer.name("lastHour")
    nullableStringAdapter.toJson(writer, value.endTime)
    writer.name("lineId")
    nullableStringAdapter.toJson(writer, value.lineId)
    writer.name("lineName")
    nullableStringAdapter.toJson(writer, value.lineNum)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("startStop")
    nullableStringAdapter.toJson(writer, value.startStation)
    writer.name("earlyHour")
    nullableStringAdapter.toJson(writer, value.startTime)
    writer.endObject()
  }
}
