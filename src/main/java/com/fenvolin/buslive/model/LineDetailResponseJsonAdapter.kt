/*
 * Converts LineDetailResponse to and from a JSON object with three keys. Moshi supplies the nested
 * adapters for BusLine and for the BusStop and BusLive lists. fromJson marks the keys it read in a
 * bitmask and passes it to a cached synthetic default-argument constructor, so absent keys take
 * the data class defaults. toJson always writes all three keys.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LineDetailResponse>() {
    @Volatile
    private var constructorRef: Constructor<LineDetailResponse>? = null

    /**
     * The positions 0, 1 and 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lineDetailBaseDto",
        "stopDetailList",
        "lineBusDtoList"
    )

    private val lineAdapter: JsonAdapter<BusLine?> = moshi.adapter(BusLine::class.java,
        emptySet(), "line")

    /**
     * The parameterized type makes Moshi read each element as a BusStop rather than as a raw map.
     */
    private val stationsAdapter: JsonAdapter<List<BusStop>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusStop::class.java),
            emptySet(), "stations")

    private val busInfoAdapter: JsonAdapter<List<BusLive>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusLive::class.java),
            emptySet(), "busInfo")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LineDetailResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LineDetailResponse {
        var line: BusLine? = null
        var stations: List<BusStop>? = null
        var busInfo: List<BusLive>? = null
        // Each property that was read clears its bit, so only absent ones get their default value.
        var mask0 = -1
        reader.beginObject()
        // Example: {"stopDetailList":[]} clears only bit 1, leaving mask0 at -3. line and busInfo
        // then take their defaults of null, the same result as an explicit JSON null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    line = lineAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    stations = stationsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    busInfo = busInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
               -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The list parameters are looked up as raw List because generics are erased. The primitive
        // int is the mask and the marker closes the signature.
        val localConstructor: Constructor<LineDetailResponse> = this.constructorRef
            ?: LineDetailResponse::class.java.getDeclaredConstructor(
                BusLine::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            line,
            stations,
            busInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LineDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in fixed order even when their property is null.
        writer.beginObject()
        writer.name("lineDetailBaseDto")
        lineAdapter.toJson(writer, value.line)
        writer.name("stopDetailList")
        stationsAdapter.toJson(writer, value.stations)
        writer.name("lineBusDtoList")
        busInfoAdapter.toJson(writer, value.busInfo)
        writer.endObject()
    }
}
