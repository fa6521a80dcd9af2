/*
 * Reads and writes LineDetailResponse as JSON through one nested Moshi adapter per property.
 * fromJson matches keys by their position in options, records which keys appeared in a bit mask,
 * and builds the result through the Kotlin default-argument constructor, which it looks up by
 * reflection once and caches. toJson writes the three keys in a fixed order through the same
 * nested adapters.
 */
package com.fenvolin.buslineplan.model

import com.fenvolin.buslive.model.BusLine
import com.fenvolin.buslive.model.BusLive
import com.fenvolin.buslive.model.BusStop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [LineDetailResponse].
 */
@Suppress("DEPRECATION")
public class LineDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LineDetailResponse>() {
    /**
     * Key order fixes the indices that selectName returns, and the when branches in fromJson rely
     * on them: 0 is line, 1 is stations, 2 is busInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lineDetailBaseDto",
            "stopDetailList",
            "lineBusDtoList")

    private val nullableBusLineAdapter: JsonAdapter<BusLine?> =
        moshi.adapter(BusLine::class.java, emptySet(), "line")

    private val nullableListOfBusStopAdapter: JsonAdapter<List<BusStop>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusStop::class.java),
            emptySet(), "stations")

    private val nullableListOfBusLiveAdapter: JsonAdapter<List<BusLive>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusLive::class.java),
            emptySet(), "busInfo")

    /**
     * Caches the constructor. It is volatile so a store by one thread is seen by others, and a
     * race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LineDetailResponse>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("LineDetailResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): LineDetailResponse {
        var line: BusLine? = null
        var stations: List<BusStop>? = null
        var busInfo: List<BusLive>? = null
        // A set bit means the parameter takes its default, and each key found clears its own bit.
        // Example: if only stopDetailList is present, -1 and 0xfffffffd leave bits 0 and 2 set, so
        // line and busInfo take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    line = nullableBusLineAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the property gets the null
                    // that was read instead of its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stations = nullableListOfBusStopAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    busInfo = nullableListOfBusLiveAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes an unknown key together with its value so the reader stays
                    // positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<LineDetailResponse>? = this.constructorRef
        return (if (localConstructor == null) {
            // Matches the synthetic constructor that Kotlin emits for default arguments: the three
            // properties, the int mask, then a marker slot that is filled with null below.
            val localConstructor2 = LineDetailResponse::class.java.getDeclaredConstructor(BusLine::class.java,
                List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor2
            localConstructor2
        } else {
            localConstructor
        }).newInstance(
            line,
            stations,
            busInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LineDetailResponse?) {
        if (value == null) {
            // Callers writing a response that may be null must wrap this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lineDetailBaseDto")
        nullableBusLineAdapter.toJson(writer, value.line)
        writer.name("stopDetailList")
        nullableListOfBusStopAdapter.toJson(writer, value.stations)
        writer.name("lineBusDtoList")
        nullableListOfBusLiveAdapter.toJson(writer, value.busInfo)
        writer.endObject()
    }
}
