/*
 * Turns a JSON object with keys stopId, stopName, longitude, latitude, distance and lineList into
 * a NearByStation and back, mapping those keys onto the properties stationId, stationName,
 * longitude, latitude, distance and stationLines. Reading walks the object once and hands each
 * known key to a delegate adapter built from the shared Moshi instance. It also records in a bit
 * mask which keys were seen. The mask then goes to NearByStation's default-argument constructor,
 * found by reflection and cached, so absent keys take the class's own defaults. Writing emits all
 * six keys in a fixed order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NearByStationJsonAdapter(moshi: Moshi) : JsonAdapter<NearByStation>() {
    /**
     * The position of each name here is the value selectName returns, which picks the fromJson
     * branch below; reordering these names without renumbering those branches would send values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stopId", "stopName",
        "longitude", "latitude", "distance", "lineList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "stationId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "longitude")

    private val nullableListOfStationLineInfoAdapter: JsonAdapter<List<StationLineInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StationLineInfo::class.java),
                    emptySet(), "stationLines")

    /**
     * Looked up on the first fromJson call and reused after that; volatile so a value written by
     * one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<NearByStation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"NearByStation"})"

    override fun fromJson(reader: JsonReader): NearByStation {
        var stationId: String? = null
        var stationName: String? = null
        var longitude: Double = 0.0
        var latitude: Double = 0.0
        var distance: Double = 0.0
        var stationLines: List<StationLineInfo>? = null
        // Starts with all bits set, and each key read clears the bit at its constructor parameter
        // position, so a bit still set means that parameter takes its default. Example: with only
        // stopId and distance present, mask0 is -1 & ~0x1 & ~0x10, leaving bits 1, 2, 3 and 5 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stationId = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    stationName = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // A JSON null for a double key fails through Util.unexpectedNull instead of
                    // storing 0.0, while an absent key leaves its bit set so the constructor
                    // default applies.
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
                            reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    distance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance",
                            reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    stationLines = nullableListOfStationLineInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the six property types followed by the Int mask and the
        // constructor marker type, and the marker argument is passed as null.
        val localConstructor: Constructor<NearByStation> = constructorRef ?:
                    NearByStation::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        return localConstructor.newInstance(
            stationId,
            stationName,
            longitude,
            latitude,
            distance,
            stationLines,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NearByStation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stopId")
        nullableStringAdapter.toJson(writer, value.stationId)
        writer.name("stopName")
        nullableStringAdapter.toJson(writer, value.stationName)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("lineList")
        nullableListOfStationLineInfoAdapter.toJson(writer, value.stationLines)
        writer.endObject()
    }
}
