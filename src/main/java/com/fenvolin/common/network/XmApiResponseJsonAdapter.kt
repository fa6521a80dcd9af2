/*
 * Reads and writes XmApiResponse<T> with Moshi, taking the type argument at construction to build
 * the body adapter. Reading walks the object once, matching each name by index against a fixed
 * option list and recording with a flag which fields appeared. Writing emits the four names in a
 * fixed order through the same two adapters.
 */
package com.fenvolin.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type

class XmApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<XmApiResponse<T>>() {
    init {
        // Exactly one type argument is needed: for XmApiResponse<User> the array is [User], which
        // is used for the body.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The order here fixes the indexes 0 to 3 matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "resultCode", "resultCount", "resultMsg")
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "body")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun toString(): String =
            buildString(35) { append("GeneratedJsonAdapter(").append("XmApiResponse").append(')') }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): XmApiResponse<T> {
        var body: T? = null
        var resultCode: String? = null
        var resultCount: String? = null
        var resultMsg: String? = null

        var bodySet: Boolean = false
        var resultCodeSet: Boolean = false
        var resultCountSet: Boolean = false
        var resultMsgSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options; such pairs are skipped whole.
            when (reader.selectName(options)) {
                0 -> {
                    body = nullableTNullableAnyAdapter.fromJson(reader)
                    bodySet = true
                }
                1 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                    resultCodeSet = true
                }
                2 -> {
                    resultCount = nullableStringAdapter.fromJson(reader)
                    resultCountSet = true
                }
                3 -> {
                    resultMsg = nullableStringAdapter.fromJson(reader)
                    resultMsgSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field is only assigned when its name appeared; since every default is null, an absent
        // name and an explicit null both end up null.
        val result = XmApiResponse<T>()
        result.body = if (bodySet) body else result.body
        result.resultCode = if (resultCodeSet) resultCode else result.resultCode
        result.resultCount = if (resultCountSet) resultCount else result.resultCount
        result.resultMsg = if (resultMsgSet) resultMsg else result.resultMsg
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: XmApiResponse<T>?) {
        // A null top-level value is rejected here; callers that want null output must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableTNullableAnyAdapter.toJson(writer, value.body)
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.name("resultCount")
        nullableStringAdapter.toJson(writer, value.resultCount)
        writer.name("resultMsg")
        nullableStringAdapter.toJson(writer, value.resultMsg)
        writer.endObject()
    }
}
