/*
 * Converts ForecastBus objects to and from JSON objects with ten keys: nine strings and one int,
 * "state". fromJson reads the keys in any order into locals and records which keys were present in
 * a bitmask. It then builds the object by reflection through Kotlin's synthetic default-argument
 * constructor, which takes every value plus that mask. That constructor is looked up on the first
 * read and cached for later calls. toJson writes all ten keys in a fixed order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForecastBusJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastBus>() {
    @Volatile
    private var constructorRef: Constructor<ForecastBus>? = null

    /**
     * Each name's position here is the index that selectName returns, and fromJson's when branches
     * depend on that order. Reordering the names without reordering the branches would put values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "busId",
        "busType",
        "busOrder",
        "arrived",
        "longitude",
        "latitude",
        "preTime",
        "rate",
        "distance",
        "state"
    )

    /**
     * One adapter serves all nine string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "busId")

    /**
     * The boxed Integer type matches the Int::class.javaObjectType slot of the constructor lookup,
     * so state can stay null when its key is absent.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "state")

    /**
     * The capacity of 33 is exactly the output length: 21 characters for "GeneratedJsonAdapter(",
     * 11 for "ForecastBus" and 1 for ')'.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ForecastBus").append(')')
    }

    override fun fromJson(reader: JsonReader): ForecastBus {
        var busId: String? = null
        var busType: String? = null
        var busOrder: String? = null
        var arrived: String? = null
        var longitude: String? = null
        var latitude: String? = null
        var preTime: String? = null
        var rate: String? = null
        var distance: String? = null
        var state: Int? = null
        // Each property that was read clears its bit, so only absent ones get their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"busId":"7","state":1}, bits 0 and 9 are cleared, so the constructor applies
            // defaults to the other eight properties. A repeated key overwrites the earlier value,
            // and clearing a bit twice changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    busId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    busType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    busOrder = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    arrived = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    longitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    latitude = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    preTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    rate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    distance = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    state = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
               -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next hasNext call would start from
                    // inside it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor exactly: nine String, a boxed
        // Integer, the primitive int mask and the marker class. A mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<ForecastBus> = this.constructorRef
            ?: ForecastBus::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. Arguments whose bit is still set are
        // replaced by the defaults declared in ForecastBus.
        return localConstructor.newInstance(
            busId,
            busType,
            busOrder,
            arrived,
            longitude,
            latitude,
            preTime,
            rate,
            distance,
            state,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ForecastBus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written whatever the input held, so reading and then writing adds any
        // keys that were missing.
        writer.beginObject()
        writer.name("busId")
        stringAdapter.toJson(writer, value.busId)
        writer.name("busType")
        stringAdapter.toJson(writer, value.busType)
        writer.name("busOrder")
        stringAdapter.toJson(writer, value.busOrder)
        writer.name("arrived")
        stringAdapter.toJson(writer, value.arrived)
        writer.name("longitude")
        stringAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("preTime")
        stringAdapter.toJson(writer, value.preTime)
        writer.name("rate")
        stringAdapter.toJson(writer, value.rate)
        writer.name("distance")
        stringAdapter.toJson(writer, value.distance)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
