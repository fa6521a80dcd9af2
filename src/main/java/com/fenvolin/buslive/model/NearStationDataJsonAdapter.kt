/*
 * Reads and writes NearStationData as a JSON object whose seven keys match its property names.
 * fromJson collects each known key through a delegate adapter from the shared Moshi instance and
 * skips unknown keys. It clears one bit of a mask for each key seen. The mask then tells
 * NearStationData's default-argument constructor, found by reflection and cached, which parameters
 * to fill from the class defaults. toJson writes all seven keys in constructor order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NearStationDataJsonAdapter(moshi: Moshi) : JsonAdapter<NearStationData>() {
    /**
     * The index of each name here is the value selectName returns and the branch it picks below,
     * and it also equals that property's bit in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stationId",
        "stationName", "distance", "lines", "stationLineInfoDataList", "latitude", "longitude")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "stationId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "distance")

    private val nullableMutableListOfStationLineInfoAdapter: JsonAdapter<MutableList<StationLineInfo>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, StationLineInfo::class.java),
                    emptySet(), "stationLineInfoDataList")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    @Volatile
    private var constructorRef: Constructor<NearStationData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"NearStationData"})"

    override fun fromJson(reader: JsonReader): NearStationData {
        var stationId: String? = null
        // Locals are declared in a different order from the constructor, which is harmless because
        // newInstance below passes them in parameter order.
        var distance: Int = 0
        var stationName: String? = null
        var lines: String? = null
        var stationLineInfoDataList: MutableList<StationLineInfo>? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        // Example: JSON with only stationId and latitude leaves mask0 as -1 & ~0x01 & ~0x20, and
        // the bits still set for stationName, distance, lines, stationLineInfoDataList and
        // longitude make the constructor use null, 0, null, null and 0.0 from the class defaults.
        // A key repeated in the input just overwrites the local, since its bit is already cleared.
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
                    // A present distance must be a non-null number, and null throws through
                    // Util.unexpectedNull, while an absent key leaves the default 0.
                    distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance",
                            reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    lines = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    stationLineInfoDataList = nullableMutableListOfStationLineInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
                            reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("longitude", "longitude", reader)
                    mask0 = mask0 and 0x00000040.inv()

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are skipped so the reader stays positioned at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup needs the exact parameter list: the seven property types, then the Int mask
        // and the marker type; if this does not match NearStationData's constructor,
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<NearStationData> = constructorRef ?:
                    NearStationData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        MutableList::class.java, Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        return localConstructor.newInstance(
                stationId,
                stationName,
                distance,
                lines,
                stationLineInfoDataList,
                latitude,
                longitude,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: NearStationData?) {
        // Only non-null values are written here, so callers with nullable values must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stationId")
        nullableStringAdapter.toJson(writer, value.stationId)
        writer.name("stationName")
        nullableStringAdapter.toJson(writer, value.stationName)
        writer.name("distance")
        intAdapter.toJson(writer, value.distance)
        writer.name("lines")
        nullableStringAdapter.toJson(writer, value.lines)
        writer.name("stationLineInfoDataList")
        nullableMutableListOfStationLineInfoAdapter.toJson(writer, value.stationLineInfoDataList)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
