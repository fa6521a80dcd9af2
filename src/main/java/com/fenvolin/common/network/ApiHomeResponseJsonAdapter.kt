/*
 * Reads and writes ApiHomeResponse envelopes of code, data and message with Moshi, and hands the
 * data payload to an adapter for the single type argument T. Keys are matched by their index in
 * options, and unknown keys are skipped. Fields absent from the JSON keep the values
 * ApiHomeResponse() starts with.
 */
package com.fenvolin.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused")
public class ApiHomeResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiHomeResponse<T>>() {
    init {
      // T is the only type parameter, so Moshi must pass exactly one type, e.g. [List<Item>] for
      // ApiHomeResponse<List<Item>>.
      if (types.size != 1) {
        throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }}

    private val options: JsonReader.Options = JsonReader.Options.of("code",
        "data",
        "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * The capacity 37 is the exact length of GeneratedJsonAdapter(ApiHomeResponse): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiHomeResponse").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiHomeResponse<T> {
        var code: Int? = null
        var data: T? = null
        var message: String? = null

        // These flags tell an explicit null, which overwrites the default, apart from an absent
        // key, which keeps it.
        var dataIsSet = false
        var messageIsSet = false

                reader.beginObject()
                while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                      0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                      "code", reader)

                              1 -> {
                                data = nullableTNullableAnyAdapter.fromJson(reader)
                                dataIsSet = true
                              }

                              2 -> {
                                message = nullableStringAdapter.fromJson(reader)
                                messageIsSet = true
                              }

                              -1 -> {
                                // Unknown name, skip it.
                                  reader.skipName()
                                  reader.skipValue()
                              }
                                      }
                }
                reader.endObject()
        return ApiHomeResponse<T>().apply {
          // Example: {"code":200,"data":null} gives code 200 and data null, and message keeps its
          // default. A JSON null code would already have thrown above.
          this.code = code ?: this.code
          this.data = if (dataIsSet) data else this.data
          this.message = if (messageIsSet) message else this.message
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiHomeResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written on every call, in code, data, message order, whatever order
        // the reader saw.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
