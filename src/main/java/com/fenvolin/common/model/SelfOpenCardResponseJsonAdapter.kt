/*
 * Converts SelfOpenCardResponse objects to and from seven-key JSON objects through two shared
 * nullable adapters, one for strings and one for boxed integers. Reading walks the object once and
 * stores each recognized value with a flag that marks its key as present. Only afterwards does it
 * build the result from the no-argument constructor, so absent keys keep whatever that constructor
 * set. Writing emits all seven keys in a fixed order.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelfOpenCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SelfOpenCardResponse>() {
  /**
   * Each name's position is the index selectName returns for it, so the when branches in fromJson
   * must follow this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardNo", "cardStatus",
      "cardType", "channelId", "codeStatus", "userId", "jalrodexAppId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardNo")

  /**
   * Uses the boxed Integer type so that a JSON null reads back as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cardStatus")

  /**
   * Capacity 42 is the 21-character prefix plus the 20-character class name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SelfOpenCardResponse").append(')') }

  override fun fromJson(reader: JsonReader): SelfOpenCardResponse {
      var cardNo: String? = null
      var cardStatus: Int? = null
      var cardType: String? = null
      var channelId: String? = null
      var codeStatus: Int? = null
      var userId: String? = null
      var jalrodexAppId: String? = null
      // The flags tell a missing key from an explicit null: both leave the local null, but only
      // the explicit null overwrites the constructor's value. A repeated key is simply read again,
      // and the last occurrence wins.
      var cardNo_set = false
      var cardStatus_set = false
      var cardType_set = false
      var channelId_set = false
      var codeStatus_set = false
      var userId_set = false
      var jalrodexAppId_set = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  cardNo = nullableStringAdapter.fromJson(reader)
                  cardNo_set = true
              }
              1 -> {
                  cardStatus = nullableIntAdapter.fromJson(reader)
                  cardStatus_set = true
              }
              2 -> {
                  cardType = nullableStringAdapter.fromJson(reader)
                  cardType_set = true
              }
              3 -> {
                  channelId = nullableStringAdapter.fromJson(reader)
                  channelId_set = true
              }
              4 -> {
                  codeStatus = nullableIntAdapter.fromJson(reader)
                  codeStatus_set = true
              }
              5 -> {
                  userId = nullableStringAdapter.fromJson(reader)
                  userId_set = true
              }
              6 -> {
                  jalrodexAppId = nullableStringAdapter.fromJson(reader)
                  jalrodexAppId_set = true
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // selectName does not consume a name it fails to match, so the name is skipped
                  // first; skipValue then drops the whole value, including any nested object or
                  // array.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      val result = SelfOpenCardResponse()
      // Example: {"cardNo":null} sets the flag and stores null, while {} leaves the flag false and
      // keeps the constructor's cardNo.
      result.cardNo = if (cardNo_set) cardNo else result.cardNo
      result.cardStatus = if (cardStatus_set) cardStatus else result.cardStatus
      result.cardType = if (cardType_set) cardType else result.cardType
      result.channelId = if (channelId_set) channelId else result.channelId
      result.codeStatus = if (codeStatus_set) codeStatus else result.codeStatus
      result.userId = if (userId_set) userId else result.userId
      result.jalrodexAppId = if (jalrodexAppId_set) jalrodexAppId else result.jalrodexAppId
      return result
  }

  override fun toJson(writer: JsonWriter, value_: SelfOpenCardResponse?) {
      if (value_ == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("cardNo")
      // Null fields are still passed to the writer, which by default omits the key unless
      // serializeNulls is on.
      nullableStringAdapter.toJson(writer, value_.cardNo)
      writer.name("cardStatus")
      nullableIntAdapter.toJson(writer, value_.cardStatus)
      writer.name("cardType")
      nullableStringAdapter.toJson(writer, value_.cardType)
      writer.name("channelId")
      nullableStringAdapter.toJson(writer, value_.channelId)
      writer.name("codeStatus")
      nullableIntAdapter.toJson(writer, value_.codeStatus)
      writer.name("userId")
      nullableStringAdapter.toJson(writer, value_.userId)
      writer.name("jalrodexAppId")
      nullableStringAdapter.toJson(writer, value_.jalrodexAppId)
      writer.endObject()
  }
}
