/*
 * Reads and writes ApiResponse envelopes with Moshi, handing data to an adapter for the single
 * type argument T and msg to the Msg adapter. Names are matched by index in options (data 0, msg
 * 1, success 2), and unknown ones are skipped. Any field the JSON lacks keeps what ApiResponse()
 * starts with: null, null and false.
 */
package com.fenvolin.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused")
public class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<T>>() {
    init {
      // Exactly one type must arrive for T, e.g. [User] when Moshi builds the adapter for
      // ApiResponse<User>.
      if (types.size != 1) {
        throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }}

    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "msg",
        "success")

    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "data")

    private val nullableMsgAdapter: JsonAdapter<ApiResponse.Msg?> =
        moshi.adapter(ApiResponse.Msg::class.java, emptySet(), "msg")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "success")

    /**
     * 33 is the exact length of GeneratedJsonAdapter(ApiResponse): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        var data: T? = null
        var msg: ApiResponse.Msg? = null
        var success: Boolean? = null

        // success needs no flag, because a null there can only mean its key was absent.
        var dataIsSet = false
        var msgIsSet = false

                reader.beginObject()
                while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                      0 -> {
                          data = nullableTNullableAnyAdapter.fromJson(reader)
                          dataIsSet = true
                      }
                              1 -> {
                                msg = nullableMsgAdapter.fromJson(reader)
                                msgIsSet = true
                              }

                              // A JSON null here throws rather than falling back to false.
                              2 -> success = booleanAdapter.fromJson(reader) ?: throw
                                      Util.unexpectedNull("success", "success", reader)

                              -1 -> {
                                // Unknown name, skip it.
                                  reader.skipName()
                                  reader.skipValue()
                              }
                                      }
                }
                reader.endObject()
        return ApiResponse<T>().apply {
          // Example: {"success":true,"msg":null} yields success true, msg explicitly null, and
          // data null because its key was missing.
          this.data = if (dataIsSet) data else this.data
          this.msg = if (msgIsSet) msg else this.msg
          this.success = success ?: this.success
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes data, msg and success in that fixed order on every call. A null value must be
        // wrapped with nullSafe first.
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("msg")
        nullableMsgAdapter.toJson(writer, value.msg)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
