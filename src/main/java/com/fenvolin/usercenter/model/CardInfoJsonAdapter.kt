/*
 * Converts CardInfo to and from JSON with Moshi's streaming reader and writer. Reading matches
 * each name against a prebuilt option list, hands every value to one shared nullable-string
 * adapter and skips unknown keys. It then builds the data class once the object ends. Writing
 * emits the three keys in a fixed order.
 */
package com.fenvolin.usercenter.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CardInfo>() {
  /**
   * Position matters, because selectName returns 0, 1 or 2 by this order and the branches in
   * fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardBalance", "cardNo",
      "cardStatus")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cardBalance")

  override fun toString(): String = "GeneratedJsonAdapter(CardInfo)"

  override fun fromJson(reader: JsonReader): CardInfo? {
    var cardBalance: String? = null
    var cardNo: String? = null
    var cardStatus: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> cardBalance = this.nullableStringAdapter.fromJson(reader)
        1 -> cardNo = this.nullableStringAdapter.fromJson(reader)
        2 -> cardStatus = this.nullableStringAdapter.fromJson(reader)
        else -> {
          // An unmatched name is returned as -1 and not consumed, so both the name and its value
          // must be skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input stay null here.
    return CardInfo(
        cardBalance = cardBalance,
        cardNo = cardNo,
        cardStatus = cardStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: CardInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardBalance")
    this.nullableStringAdapter.toJson(writer, value.cardBalance)
    writer.name("cardNo")
    this.nullableStringAdapter.toJson(writer, value.cardNo)
    writer.name("cardStatus")
    this.nullableStringAdapter.toJson(writer, value.cardStatus)
    writer.endObject()
  }
}
