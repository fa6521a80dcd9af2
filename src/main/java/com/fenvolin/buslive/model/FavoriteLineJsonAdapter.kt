/*
 * Reads and writes FavoriteLine as a JSON object with the short keys "l" and "s", using Moshi.
 * fromJson records each key it finds as a cleared bit in a mask. It passes the mask with the
 * values to FavoriteLine's default-argument constructor, which is found by reflection once and
 * kept in constructorRef. toJson writes both keys in a fixed order and throws on a null object.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoriteLineJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteLine>() {
    /**
     * Index 0 is "l" (lineId) and index 1 is "s" (stationId), matching the cases in fromJson and
     * the mask bits 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("l", "s")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "lineId")

    @Volatile
    private var constructorRef: Constructor<FavoriteLine>? = null

    /**
     * 34 = 21 characters for "GeneratedJsonAdapter(" + 12 for "FavoriteLine" + 1 for ')'.
     */
    override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(").append("FavoriteLine").append(')').toString()

    override fun fromJson(reader: JsonReader): FavoriteLine {
        var lineId: String? = null
        var stationId: String? = null
        // Each cleared bit marks a constructor parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key, such as a long-form "lineId", is skipped along with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lineId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    stationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<FavoriteLine> = this.constructorRef ?:
        FavoriteLine::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Example: {"l": "12"} clears only 0x1, giving mask0 = -2, so lineId is "12" and stationId
        // takes its default of null. {"s": null} clears 0x2 and passes the null itself.
        return localConstructor.newInstance(
                lineId,
                stationId,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: FavoriteLine?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("l")
        nullableStringAdapter.toJson(writer, value.lineId)
        writer.name("s")
        nullableStringAdapter.toJson(writer, value.stationId)
        writer.endObject()
    }
}
