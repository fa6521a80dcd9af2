/*
 * Converts JsParam to and from a JSON object with Moshi. Reading collects the two fields by name
 * in any order, skips unknown names, and throws when either field is null or absent. Writing emits
 * apiName and then param. The string and map conversions go to adapters that are taken from the
 * Moshi instance once, at construction.
 */
package com.fenvolin.webview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JsParamJsonAdapter(moshi: Moshi) : JsonAdapter<JsParam>() {
    /**
     * The order of names matters: selectName returns 0 for apiName and 1 for param, which matches
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiName", "param")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "apiName")
    
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Any::class.java), emptySet(), "param")
    
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("JsParam").append(')') }
    
    override fun fromJson(reader: JsonReader): JsParam {
        var apiName: String? = null
        var param: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once instead of being treated as a missing key.
                0 -> apiName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("apiName", "apiName", reader)
                1 -> param = mapOfStringAnyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("param", "param", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction throws a
        // missing-property error that names the key.
        return JsParam(
            apiName = apiName ?: throw Util.missingProperty("apiName", "apiName", reader),
            param = param ?: throw Util.missingProperty("param", "param", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: JsParam?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiName")
        stringAdapter.toJson(writer, value.apiName)
        writer.name("param")
        mapOfStringAnyAdapter.toJson(writer, value.param)
        writer.endObject()
    }
}
