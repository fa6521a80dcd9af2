/*
 * Reads and writes a SearchResponse as a JSON object whose keys "lineDetailList" and
 * "stopDetailList" map to searchedLineList and searchedStationList. fromJson reads the object in
 * one pass and decodes each list with an element adapter taken from the Moshi instance at
 * construction. It then copies the results onto a new SearchResponse. toJson writes both keys in a
 * fixed order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse>() {
  /**
   * selectName returns a position in this table, so 0 means lineDetailList and 1 means
   * stopDetailList in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lineDetailList",
      "stopDetailList")

  private val nullableListOfSearchedLineAdapter: JsonAdapter<List<SearchedLine>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchedLine::class.java),
      emptySet(), "searchedLineList")

  private val nullableListOfSearchedStationAdapter: JsonAdapter<List<SearchedStation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchedStation::class.java),
      emptySet(), "searchedStationList")

  override fun toString(): String = "GeneratedJsonAdapter(SearchResponse)"

  override fun fromJson(reader: JsonReader): SearchResponse {
    var result0: List<SearchedLine>? = null
    // These flags tell an absent key from an explicit null. An absent key keeps the constructor
    // default, while an explicit null overwrites it with null.
    var isSet0 = false
    var result1: List<SearchedStation>? = null
    var isSet1 = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableListOfSearchedLineAdapter.fromJson(reader)
          isSet0 = true
        }
        1 -> {
          result1 = nullableListOfSearchedStationAdapter.fromJson(reader)
          isSet1 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return SearchResponse().apply {
      // The decoded list is copied into a mutable list. So "lineDetailList":[] gives an empty
      // mutable list, while "lineDetailList":null gives null.
      searchedLineList = if (isSet0) result0?.toMutableList() else this.searchedLineList
      searchedStationList = if (isSet1) result1?.toMutableList() else this.searchedStationList
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lineDetailList")
    nullableListOfSearchedLineAdapter.toJson(writer, value.searchedLineList)
    writer.name("stopDetailList")
    nullableListOfSearchedStationAdapter.toJson(writer, value.searchedStationList)
    writer.endObject()
  }
}
