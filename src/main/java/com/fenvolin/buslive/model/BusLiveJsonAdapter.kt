/*
 * Converts BusLive objects to and from JSON objects with Moshi, using eight named fields. fromJson
 * matches each key against the options table by position, so the branch indexes 0 to 7 must follow
 * the order of the names there. The three string fields may be null. The Int and Double fields are
 * required, and fromJson rejects a null or missing value for them. toJson writes all eight names
 * in one fixed order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BusLiveJsonAdapter(moshi: Moshi) : JsonAdapter<BusLive>() {

    /**
     * selectName returns a name's position in this list, and fromJson's when maps that position
     * back to a field; reordering the names without changing the branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("busNo", "arrived", "busOrder", "busId", "longitude", "latitude", "gpsDirection", "busType")

    /**
     * Shared by busNo, busId and busType, which may all be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "busNo")

    /**
     * Shared by arrived, busOrder and gpsDirection.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "arrived")

    /**
     * Shared by longitude and latitude.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "longitude")

    override fun toString(): String = "GeneratedJsonAdapter(BusLive)"

    /**
     * Values gather in nullable locals so that a key that never appeared can be detected. For
     * example, an object holding only busNo fails with missingProperty for arrived, because that
     * is the first required field checked when BusLive is built.
     */
    override fun fromJson(reader: JsonReader): BusLive? {
        var busNo: String? = null
        var arrived: Int? = null
        var busOrder: Int? = null
        var busId: String? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var gpsDirection: Int? = null
        var busType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; a key that is
            // not in options gives -1.
            when (reader.selectName(options)) {
                0 -> busNo = nullableStringAdapter.fromJson(reader)
                1 -> arrived = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("arrived", "arrived", reader)
                2 -> busOrder = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("busOrder", "busOrder", reader)
                3 -> busId = nullableStringAdapter.fromJson(reader)
                4 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                5 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                6 -> gpsDirection = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gpsDirection", "gpsDirection", reader)
                7 -> busType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the reader sits past it before BusLive is built.
        reader.endObject()
        return BusLive(
            busNo = busNo,
            arrived = arrived ?: throw Util.missingProperty("arrived", "arrived", reader),
            busOrder = busOrder ?: throw Util.missingProperty("busOrder", "busOrder", reader),
            busId = busId,
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            gpsDirection = gpsDirection ?: throw Util.missingProperty("gpsDirection", "gpsDirection", reader),
            busType = busType
        )
    }

    /**
     * Null is rejected rather than written; callers that need null output must use the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: BusLive?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("busNo")
        nullableStringAdapter.toJson(writer, value.busNo)
        writer.name("arrived")
        intAdapter.toJson(writer, value.arrived)
        writer.name("busOrder")
        intAdapter.toJson(writer, value.busOrder)
        writer.name("busId")
        nullableStringAdapter.toJson(writer, value.busId)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("gpsDirection")
        intAdapter.toJson(writer, value.gpsDirection)
        writer.name("busType")
        nullableStringAdapter.toJson(writer, value.busType)
        writer.endObject()
    }
}
