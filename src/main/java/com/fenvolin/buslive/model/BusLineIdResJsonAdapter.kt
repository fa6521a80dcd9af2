/*
 * Converts BusLineIdRes to and from JSON under the single key "realLineId". The string value goes
 * through a nullable String adapter taken from the given Moshi. fromJson reads one object, skips
 * unknown keys and then fills a fresh instance. toJson always writes the key, even when the value
 * is null.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BusLineIdResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusLineIdRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("realLineId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "realLineId")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BusLineIdRes").append(')')
    }

    override fun fromJson(reader: JsonReader): BusLineIdRes {
        var realLineId: String? = null
        // Records whether the key appeared. If it is absent, the property keeps its default
        // instead of being overwritten, while an explicit JSON null still sets null.
        var realLineId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    realLineId = nullableStringAdapter.fromJson(reader)
                    realLineId_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BusLineIdRes().apply {
            this.realLineId = if (realLineId_set) realLineId else this.realLineId
        }
    }

    override fun toJson(writer: JsonWriter, value: BusLineIdRes?) {
        // A null value is rejected, so callers that must write null have to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("realLineId")
        nullableStringAdapter.toJson(writer, value.realLineId)
        writer.endObject()
    }
}
