/*
 * Converts RebindPhoneInfo to and from JSON with Moshi's streaming API. Unlike the data-class
 * adapter, it creates the object first through the no-argument constructor and assigns each
 * property as its key is read. Keys missing from the input therefore keep the class's initializer
 * values. Booleans and the string go through two separate nullable adapters. Unknown keys are
 * skipped.
 */
package com.fenvolin.usercenter.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RebindPhoneInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RebindPhoneInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bindRes", "canRebind",
      "oldMobile")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean, so a JSON null can be stored instead of
   * failing as a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bindRes")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "oldMobile")

  override fun toString(): String = "GeneratedJsonAdapter(RebindPhoneInfo)"

  override fun fromJson(reader: JsonReader): RebindPhoneInfo? {
    reader.beginObject()
    // Created before any key is read, so a later duplicate key simply overwrites the earlier
    // value.
    val result = RebindPhoneInfo()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> result.bindRes = this.nullableBooleanAdapter.fromJson(reader)
        1 -> result.canRebind = this.nullableBooleanAdapter.fromJson(reader)
        2 -> result.oldMobile = this.nullableStringAdapter.fromJson(reader)
        else -> {
          // selectName does not consume an unmatched name, so the name and its value are skipped
          // together.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value: RebindPhoneInfo?) {
    // A null value is rejected here, and callers needing null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bindRes")
    this.nullableBooleanAdapter.toJson(writer, value.bindRes)
    writer.name("canRebind")
    this.nullableBooleanAdapter.toJson(writer, value.canRebind)
    writer.name("oldMobile")
    this.nullableStringAdapter.toJson(writer, value.oldMobile)
    writer.endObject()
  }
}
