/*
 * Converts BusLine to and from JSON using eleven keys. Ten are nullable strings handled by one
 * shared String adapter, and the mAsLast flag uses a Boolean adapter. fromJson gathers each key's
 * value into a local, skips keys it does not recognise and passes every local to the BusLine
 * constructor. toJson writes every key in a fixed order, including null strings. The reverseId
 * property travels under the JSON key "direction".
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BusLineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusLine>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson must follow this order. For example, "direction" is index 1 and fills reverseId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lineId", "direction",
        "endStop", "startStop", "earlyHour", "lastHour", "price", "lineName", "startStationName",
        "currentTime", "mAsLast")

    /**
     * This one String adapter serves all ten string properties, even though it is looked up under
     * the name "lineId".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lineId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "mAsLast")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("BusLine").append(')')
    }

    override fun fromJson(reader: JsonReader): BusLine {
        var lineId: String? = null
        var reverseId: String? = null
        var endStop: String? = null
        var startStop: String? = null
        var earlyHour: String? = null
        var lastHour: String? = null
        var price: String? = null
        var lineName: String? = null
        var startStationName: String? = null
        var currentTime: String? = null
        // Keys missing from the input keep these starting values: null for the strings and false
        // for mAsLast. A missing mAsLast therefore gives item type 1.
        var mAsLast: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lineId = nullableStringAdapter.fromJson(reader)
                1 -> reverseId = nullableStringAdapter.fromJson(reader)
                2 -> endStop = nullableStringAdapter.fromJson(reader)
                3 -> startStop = nullableStringAdapter.fromJson(reader)
                4 -> earlyHour = nullableStringAdapter.fromJson(reader)
                5 -> lastHour = nullableStringAdapter.fromJson(reader)
                6 -> price = nullableStringAdapter.fromJson(reader)
                7 -> lineName = nullableStringAdapter.fromJson(reader)
                8 -> startStationName = nullableStringAdapter.fromJson(reader)
                9 -> currentTime = nullableStringAdapter.fromJson(reader)
                // A JSON null for mAsLast throws an exception, unlike the string keys, because
                // this property cannot hold null.
                10 -> mAsLast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mAsLast",
                        "mAsLast", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BusLine(
            lineId = lineId,
            reverseId = reverseId,
            endStop = endStop,
            startStop = startStop,
            earlyHour = earlyHour,
            lastHour = lastHour,
            price = price,
            lineName = lineName,
            startStationName = startStationName,
            currentTime = currentTime,
            mAsLast = mAsLast
        )
    }

    override fun toJson(writer: JsonWriter, value: BusLine?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lineId")
        nullableStringAdapter.toJson(writer, value.lineId)

        // reverseId is written back under "direction", so a round trip keeps the same JSON key as
        // the input.
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value.reverseId)

        writer.name("endStop")
        nullableStringAdapter.toJson(writer, value.endStop)

        writer.name("startStop")
        nullableStringAdapter.toJson(writer, value.startStop)

        writer.name("earlyHour")
        nullableStringAdapter.toJson(writer, value.earlyHour)

        writer.name("lastHour")
        nullableStringAdapter.toJson(writer, value.lastHour)

        writer.name("price")
        nullableStringAdapter.toJson(writer, value.price)

        writer.name("lineName")
        nullableStringAdapter.toJson(writer, value.lineName)

        writer.name("startStationName")
        nullableStringAdapter.toJson(writer, value.startStationName)

        writer.name("currentTime")
        nullableStringAdapter.toJson(writer, value.currentTime)

        writer.name("mAsLast")
        booleanAdapter.toJson(writer, value.mAsLast)

        writer.endObject()
    }
}
