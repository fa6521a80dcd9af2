/*
 * Reads and writes the code and message pair of ApiResponse.Msg with Moshi, and
 * ApiResponseJsonAdapter calls it for the msg field. Both fields are nullable Strings, so one
 * string adapter serves both, and keys are matched by their index in options.
 */
package com.fenvolin.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class ApiResponse_MsgJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponse.Msg>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code",
        "message")

    /**
     * The "code" argument is only the field name Moshi reports for this lookup, and the same
     * adapter also handles message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * 37 matches the length of GeneratedJsonAdapter(ApiResponse.Msg): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiResponse.Msg").append(')') }

    override fun fromJson(reader: JsonReader): ApiResponse.Msg {
        var code: String? = null
        var message: String? = null

        // The flags let an explicit JSON null overwrite a field while a missing key leaves the
        // Msg() default. For example, {"code":"E1"} sets code to "E1" and keeps message as Msg()
        // had it.
        var codeIsSet = false
        var messageIsSet = false

                reader.beginObject()
                while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                      0 -> {
                          code = nullableStringAdapter.fromJson(reader)
                          codeIsSet = true
                      }
                              1 -> {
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
        return ApiResponse.Msg().apply {
          this.code = if (codeIsSet) code else this.code
          this.message = if (messageIsSet) message else this.message
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse.Msg?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
