/*
 * Converts CheckVersionResponse to and from a JSON object with nine fixed keys, using Moshi.
 * fromJson accepts the keys in any order, matches each one by its index in options, and remembers
 * which keys were present. It then builds a default CheckVersionResponse and overwrites only the
 * properties whose keys appeared, so an absent key keeps the no-arg constructor's value. toJson
 * writes all nine keys in one fixed order. The two delegate adapters are built once from the Moshi
 * instance and shared by every call.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckVersionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckVersionResponse>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, with 0 for
     * extVersion through 8 for version. Reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extVersion", "forceUpdate",
            "message", "oldVersionStatus", "promptUpdate", "state", "temp", "url", "version")

    /**
     * Serves every String property, not just extVersion, even though only that name is passed
     * here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "extVersion")

    /**
     * The boxed Integer type lets a JSON null read as null. The same adapter serves all five Int
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "forceUpdate")

    /**
     * 42 is only the builder's starting capacity. The result is
     * "GeneratedJsonAdapter(CheckVersionResponse)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CheckVersionResponse").append(')')
    }

    /**
     * Each value local is paired with a Set flag, because a null value alone cannot tell an
     * explicit JSON null from a key that never appeared.
     */
    override fun fromJson(reader: JsonReader): CheckVersionResponse {
        var extVersion: String? = null
        var forceUpdate: Int? = null
        var message: String? = null
        var oldVersionStatus: Int? = null
        var promptUpdate: Int? = null
        var state: Int? = null
        var temp: String? = null
        var url: String? = null
        var version: Int? = null
        var extVersionSet = false
        var forceUpdateSet = false
        var messageSet = false
        var oldVersionStatusSet = false
        var promptUpdateSet = false
        var stateSet = false
        var tempSet = false
        var urlSet = false
        var versionSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted name. If a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    extVersion = nullableStringAdapter.fromJson(reader)
                    extVersionSet = true
                }
                1 -> {
                    forceUpdate = nullableIntAdapter.fromJson(reader)
                    forceUpdateSet = true
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldVersionStatus = nullableIntAdapter.fromJson(reader)
                    oldVersionStatusSet = true
                }
                4 -> {
                    promptUpdate = nullableIntAdapter.fromJson(reader)
                    promptUpdateSet = true
                }
                5 -> {
                    state = nullableIntAdapter.fromJson(reader)
                    stateSet = true
                }
                6 -> {
                    temp = nullableStringAdapter.fromJson(reader)
                    tempSet = true
                }
                7 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = true
                }
                8 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    versionSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, including nested objects or arrays,
                    // so reading resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Relies on a no-arg constructor and mutable properties. Defaults set here survive for
        // every key the JSON lacked.
        val result = CheckVersionResponse()
        // Example: {"extVersion":null} sets extVersionSet, so extVersion becomes null even if the
        // default was not. With no extVersion key at all, the default stays.
        result.extVersion = if (extVersionSet) extVersion else result.extVersion
        result.forceUpdate = if (forceUpdateSet) forceUpdate else result.forceUpdate
        result.message = if (messageSet) message else result.message
        result.oldVersionStatus = if (oldVersionStatusSet) oldVersionStatus else
            result.oldVersionStatus
        result.promptUpdate = if (promptUpdateSet) promptUpdate else result.promptUpdate
        result.state = if (stateSet) state else result.state
        result.temp = if (tempSet) temp else result.temp
        result.url = if (urlSet) url else result.url
        result.version = if (versionSet) version else result.version
        return result
    }

    /**
     * Writes every key even when its value is null. A null value object is rejected, so callers
     * that need to write null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CheckVersionResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extVersion")
        nullableStringAdapter.toJson(writer, value.extVersion)
        writer.name("forceUpdate")
        nullableIntAdapter.toJson(writer, value.forceUpdate)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("oldVersionStatus")
        nullableIntAdapter.toJson(writer, value.oldVersionStatus)
        writer.name("promptUpdate")
        nullableIntAdapter.toJson(writer, value.promptUpdate)
        writer.name("state")
        nullableIntAdapter.toJson(writer, value.state)
        writer.name("temp")
        nullableStringAdapter.toJson(writer, value.temp)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("version")
        nullableIntAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}
