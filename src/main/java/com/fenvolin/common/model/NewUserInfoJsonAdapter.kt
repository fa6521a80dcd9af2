/*
 * Reads and writes NewUserInfo as a JSON object of three string fields, createTime, loginName and
 * nickName, all through one nullable String adapter from Moshi. fromJson walks the object, matches
 * names by their index in options, skips unknown keys and copies only the keys that appeared onto
 * a new NewUserInfo. toJson writes all three keys in a fixed order, nulls included.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewUserInfo>() {
    /**
     * Positions 0, 1 and 2 map to createTime, loginName and nickName in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createTime", "loginName",
            "nickName")

    /**
     * One adapter serves all three fields because each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createTime")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NewUserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): NewUserInfo {
        var createTime: String? = null
        var loginName: String? = null
        var nickName: String? = null
        // These flags mark keys that are actually present, so an absent key leaves the object's
        // default in place while an explicit null is still assigned.
        var seenCreateTime = false
        var seenLoginName = false
        var seenNickName = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    seenCreateTime = true
                }
                1 -> {
                    loginName = nullableStringAdapter.fromJson(reader)
                    seenLoginName = true
                }
                2 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    seenNickName = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name; for example,
                    // an unknown age key with value 3 is ignored entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = NewUserInfo().apply {
            if (seenCreateTime) {
                this.createTime = createTime
            }
            if (seenLoginName) {
                this.loginName = loginName
            }
            if (seenNickName) {
                this.nickName = nickName
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: NewUserInfo?) {
        // Throws on a null value; wrap the adapter with nullSafe() to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("loginName")
        nullableStringAdapter.toJson(writer, value.loginName)
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value.nickName)
        writer.endObject()
    }
}
