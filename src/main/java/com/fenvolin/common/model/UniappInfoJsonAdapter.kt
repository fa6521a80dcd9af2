/*
 * Converts UniappInfo to and from a nine-key JSON object, using one shared adapter for the six
 * string fields and one for the three numeric fields. fromJson accepts keys in any order and skips
 * unknown ones. It records a flag per key so that only keys actually present, including explicit
 * nulls, replace the values set by UniappInfo's no-argument constructor. toJson writes all nine
 * keys in the same order as the options list.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UniappInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UniappInfo>() {
  /**
   * selectName returns indices 0 to 8 in this order, and each index picks the matching when branch
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "appKey", "createTime",
      "detailUrl", "enable", "id", "mode", "updateTime", "versionCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appId")

  /**
   * The numeric fields are held as Double, so integers are exact only up to 2^53, and an id read
   * as 5 is written back as 5.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "createTime")

  /**
   * 32 is the 21-character prefix plus 10 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UniappInfo").append(')') }

  override fun fromJson(reader: JsonReader): UniappInfo {
      var appId: String? = null
      var appKey: String? = null
      var createTime: Double? = null
      var detailUrl: String? = null
      // enable and versionCode are read as strings, and the string adapter also accepts a JSON
      // number, so "versionCode":12 becomes "12", while a JSON true or false makes it throw.
      var enable: String? = null
      var id: Double? = null
      var mode: String? = null
      var updateTime: Double? = null
      var versionCode: String? = null
      var appId_set = false
      var appKey_set = false
      var createTime_set = false
      var detailUrl_set = false
      var enable_set = false
      var id_set = false
      var mode_set = false
      var updateTime_set = false
      var versionCode_set = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  appId = nullableStringAdapter.fromJson(reader)
                  appId_set = true
              }
              1 -> {
                  appKey = nullableStringAdapter.fromJson(reader)
                  appKey_set = true
              }
              2 -> {
                  // Reading a double also accepts a numeric string, so "createTime":"1.5" reads as
                  // 1.5.
                  createTime = nullableDoubleAdapter.fromJson(reader)
                  createTime_set = true
              }
              3 -> {
                  detailUrl = nullableStringAdapter.fromJson(reader)
                  detailUrl_set = true
              }
              4 -> {
                  enable = nullableStringAdapter.fromJson(reader)
                  enable_set = true
              }
              5 -> {
                  id = nullableDoubleAdapter.fromJson(reader)
                  id_set = true
              }
              6 -> {
                  mode = nullableStringAdapter.fromJson(reader)
                  mode_set = true
              }
              7 -> {
                  updateTime = nullableDoubleAdapter.fromJson(reader)
                  updateTime_set = true
              }
              8 -> {
                  versionCode = nullableStringAdapter.fromJson(reader)
                  versionCode_set = true
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipValue consumes any nested object or array whole, so an unknown key never
                  // throws the loop out of step.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      val result = UniappInfo()
      // Example: {"appId":null} leaves appId null, while {} keeps the constructor's appId.
      result.appId = if (appId_set) appId else result.appId
      result.appKey = if (appKey_set) appKey else result.appKey
      result.createTime = if (createTime_set) createTime else result.createTime
      result.detailUrl = if (detailUrl_set) detailUrl else result.detailUrl
      result.enable = if (enable_set) enable else result.enable
      result.id = if (id_set) id else result.id
      result.mode = if (mode_set) mode else result.mode
      result.updateTime = if (updateTime_set) updateTime else result.updateTime
      result.versionCode = if (versionCode_set) versionCode else result.versionCode
      return result
  }

  override fun toJson(writer: JsonWriter, value_: UniappInfo?) {
      if (value_ == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("appId")
      nullableStringAdapter.toJson(writer, value_.appId)
      writer.name("appKey")
      nullableStringAdapter.toJson(writer, value_.appKey)
      writer.name("createTime")
      // A NaN or infinite double makes the writer throw unless the writer is lenient.
      nullableDoubleAdapter.toJson(writer, value_.createTime)
      writer.name("detailUrl")
      nullableStringAdapter.toJson(writer, value_.detailUrl)
      writer.name("enable")
      nullableStringAdapter.toJson(writer, value_.enable)
      writer.name("id")
      nullableDoubleAdapter.toJson(writer, value_.id)
      writer.name("mode")
      nullableStringAdapter.toJson(writer, value_.mode)
      writer.name("updateTime")
      nullableDoubleAdapter.toJson(writer, value_.updateTime)
      writer.name("versionCode")
      nullableStringAdapter.toJson(writer, value_.versionCode)
      writer.endObject()
  }
}
