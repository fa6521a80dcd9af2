/*
 * Converts PushModel objects to and from JSON with Moshi, treating all eleven properties as
 * nullable strings through one shared adapter. fromJson creates PushModel with its no-argument
 * constructor and then assigns properties, so PushModel needs that constructor and mutable
 * properties. A flag for each property records which keys were read. Only those properties are
 * overwritten, and the rest keep whatever the constructor set.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushModelJsonAdapter(moshi: Moshi) : JsonAdapter<PushModel>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson use the same
     * numbering, 0 to 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "createTime",
            "detailUrl", "isNeedLogin", "jumpType", "messageId", "messageType", "status",
            "subwayTag", "title", "titleType")
    /**
     * All eleven properties share this adapter, including isNeedLogin, jumpType and status, which
     * are handled as strings here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    /**
     * 31 is the exact length of the result: a 21-character prefix, the 9-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PushModel").append(')')
    }

    /**
     * Writes every property in the same order as options, whether or not fromJson ever set it.
     */
    override fun toJson(writer: JsonWriter, value: PushModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("detailUrl")
        nullableStringAdapter.toJson(writer, value.detailUrl)
        writer.name("isNeedLogin")
        nullableStringAdapter.toJson(writer, value.isNeedLogin)
        writer.name("jumpType")
        nullableStringAdapter.toJson(writer, value.jumpType)
        writer.name("messageId")
        nullableStringAdapter.toJson(writer, value.messageId)
        writer.name("messageType")
        nullableStringAdapter.toJson(writer, value.messageType)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("subwayTag")
        nullableStringAdapter.toJson(writer, value.subwayTag)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("titleType")
        nullableStringAdapter.toJson(writer, value.titleType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PushModel {
        var result: PushModel? = null
        var content: String? = null
        var createTime: String? = null
        var detailUrl: String? = null
        var isNeedLogin: String? = null
        var jumpType: String? = null
        var messageId: String? = null
        var messageType: String? = null
        var status: String? = null
        var subwayTag: String? = null
        var title: String? = null
        var titleType: String? = null

        // These flags tell an absent key (0) apart from a key that was present with a JSON null (1
        // with a null value). The nullable locals alone cannot make that distinction.
        var setterCalled__content = 0
        var setterCalled__createTime = 0
        var setterCalled__detailUrl = 0
        var setterCalled__isNeedLogin = 0
        var setterCalled__jumpType = 0
        var setterCalled__messageId = 0
        var setterCalled__messageType = 0
        var setterCalled__status = 0
        var setterCalled__subwayTag = 0
        var setterCalled__title = 0
        var setterCalled__titleType = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and its flag simply stays 1.
                0 -> {content = nullableStringAdapter.fromJson(reader)
                    setterCalled__content = 1 }
                1 -> {createTime = nullableStringAdapter.fromJson(reader)
                    setterCalled__createTime = 1 }
                2 -> {detailUrl = nullableStringAdapter.fromJson(reader)
                    setterCalled__detailUrl = 1 }
                3 -> {isNeedLogin = nullableStringAdapter.fromJson(reader)
                    setterCalled__isNeedLogin = 1 }
                4 -> {jumpType = nullableStringAdapter.fromJson(reader)
                    setterCalled__jumpType = 1 }
                5 -> {messageId = nullableStringAdapter.fromJson(reader)
                    setterCalled__messageId = 1 }
                6 -> {messageType = nullableStringAdapter.fromJson(reader)
                    setterCalled__messageType = 1 }
                7 -> {status = nullableStringAdapter.fromJson(reader)
                    setterCalled__status = 1 }
                8 -> {subwayTag = nullableStringAdapter.fromJson(reader)
                    setterCalled__subwayTag = 1 }
                9 -> {title = nullableStringAdapter.fromJson(reader)
                    setterCalled__title = 1 }
                10 -> {titleType = nullableStringAdapter.fromJson(reader)
                    setterCalled__titleType = 1 }

                -1 -> {
                    // An unknown key is dropped together with its value, so extra fields do not
                    // make the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built only after the whole JSON object has been read, and its properties
        // start at whatever PushModel's no-argument constructor assigns.
        result = PushModel()
        // Example: for {"content": null} the flag is 1, so content is set to null even if the
        // constructor gave it a value. With no content key at all, the constructor's value stays.
        result.content = if (setterCalled__content == 1) content else result.content
        result.createTime = if (setterCalled__createTime == 1) createTime else result.createTime
        result.detailUrl = if (setterCalled__detailUrl == 1) detailUrl else result.detailUrl
        result.isNeedLogin = if (setterCalled__isNeedLogin == 1) isNeedLogin else result.isNeedLogin
        result.jumpType = if (setterCalled__jumpType == 1) jumpType else result.jumpType
        result.messageId = if (setterCalled__messageId == 1) messageId else result.messageId
        result.messageType = if (setterCalled__messageType == 1) messageType else result.messageType
        result.status = if (setterCalled__status == 1) status else result.status
        result.subwayTag = if (setterCalled__subwayTag == 1) subwayTag else result.subwayTag
        result.title = if (setterCalled__title == 1) title else result.title
        result.titleType = if (setterCalled__titleType == 1) titleType else result.titleType

        return result
    }
}
