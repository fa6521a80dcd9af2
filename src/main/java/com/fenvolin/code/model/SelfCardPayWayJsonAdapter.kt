/*
 * Reads and writes SelfCardPayWay as a four-key JSON object. fromJson records which keys appeared,
 * builds the object with its no-argument constructor, and then copies in only those values, so
 * absent keys keep the property defaults. toJson writes all four properties in key order.
 */
package com.fenvolin.code.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelfCardPayWayJsonAdapter(moshi: Moshi) : JsonAdapter<SelfCardPayWay>() {

    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "channelName", "payIconUrl", "selected")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channelId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "selected")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SelfCardPayWay)"
    }

    override fun fromJson(reader: JsonReader): SelfCardPayWay {
        var channelId: String? = null
        var channelName: String? = null
        var payIconUrl: String? = null
        var selected: Boolean? = null
        // Presence flags stay 0 until their key is read; they let an explicit JSON null overwrite
        // a default while a missing key leaves it.
        var isChannel = 0
        var isName = 0
        var isUrl = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    isChannel = 1
                }
                1 -> {
                    channelName = nullableStringAdapter.fromJson(reader)
                    isName = 1
                }
                2 -> {
                    payIconUrl = nullableStringAdapter.fromJson(reader)
                    isUrl = 1
                }
                // selected has no flag: a JSON null throws unexpectedNull, and a missing key
                // leaves the local null, so the default false is kept when the result is built.
                3 -> selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selected", "selected", reader)
            }
        }
        reader.endObject()
        val result = SelfCardPayWay()
        // A flag of 0 reassigns the property its own current value.
        result.channelId = if (isChannel == 0) result.channelId else channelId
        result.channelName = if (isName == 0) result.channelName else channelName
        result.payIconUrl = if (isUrl == 0) result.payIconUrl else payIconUrl
        result.selected = selected ?: result.selected
        return result
    }

    override fun toJson(writer: JsonWriter, value: SelfCardPayWay?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value.channelName)
        writer.name("payIconUrl")
        nullableStringAdapter.toJson(writer, value.payIconUrl)
        // selected is always written as a JSON boolean, while the three strings follow the
        // writer's null handling.
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }
}
