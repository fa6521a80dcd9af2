/*
 * Maps a JSON object to LoginAccount and back using Moshi. fromJson reads each of the fourteen
 * listed keys through a string, int or boolean adapter, and a paired flag records whether the key
 * appeared. It then builds a LoginAccount with its no-argument constructor and overwrites only the
 * properties whose flag is set. toJson writes all fourteen keys in the same order, so a written
 * account reads back to the same values. The JSON key "real" corresponds to the isRealName
 * property in both directions.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginAccount>() {

    /**
     * Positions here are the indices selectName returns in fromJson, so any reordering must be
     * matched in the when branches; index 5, "real", feeds isRealName.
     */
    private val options = JsonReader.Options.of(
        "appkey",
        "avatar",
        "defaultPayChannel",
        "deviceType",
        "gender",
        "real",
        "level",
        "loginAccountId",
        "loginName",
        "nickName",
        "remark",
        "signature",
        "source",
        "status"
    )

    /**
     * One nullable adapter per value type serves every property of that type: eleven strings, the
     * two ints deviceType and status, and the single boolean.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appkey")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deviceType")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRealName")

    override fun toString(): String = "GeneratedJsonAdapter(LoginAccount)"

    override fun fromJson(reader: JsonReader): LoginAccount {
        // Each value has a Set flag because null alone cannot tell a key sent as JSON null from a
        // key that never appeared.
        var appkey: String? = null
        var appkeySet = false
        var avatar: String? = null
        var avatarSet = false
        var defaultPayChannel: String? = null
        var defaultPayChannelSet = false
        var deviceType: Int? = null
        var deviceTypeSet = false
        var gender: String? = null
        var genderSet = false
        var isRealName: Boolean? = null
        var isRealNameSet = false
        var level: String? = null
        var levelSet = false
        var loginAccountId: String? = null
        var loginAccountIdSet = false
        var loginName: String? = null
        var loginNameSet = false
        var nickName: String? = null
        var nickNameSet = false
        var remark: String? = null
        var remarkSet = false
        var signature: String? = null
        var signatureSet = false
        var source: String? = null
        var sourceSet = false
        var status: Int? = null
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested objects
                    // included, so new fields do not break the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appkey = nullableStringAdapter.fromJson(reader)
                    // With duplicate keys the last occurrence wins, and the flag simply stays
                    // true.
                    appkeySet = true
                }
                1 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    avatarSet = true
                }
                2 -> {
                    defaultPayChannel = nullableStringAdapter.fromJson(reader)
                    defaultPayChannelSet = true
                }
                3 -> {
                    // Integers are accepted; a fractional number, or one outside Int range, makes
                    // the adapter throw.
                    deviceType = nullableIntAdapter.fromJson(reader)
                    deviceTypeSet = true
                }

                4 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    genderSet = true
                }

                5 -> {
                    // Accepts JSON true, false or null; any other kind of value makes Moshi throw
                    // JsonDataException.
                    isRealName = nullableBooleanAdapter.fromJson(reader)
                    isRealNameSet = true
                }

                6 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    levelSet = true
                }

                7 -> {
                    loginAccountId = nullableStringAdapter.fromJson(reader)
                    loginAccountIdSet = true
                }
                8 -> {
                    loginName = nullableStringAdapter.fromJson(reader)
                    loginNameSet = true
                }
                9 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    nickNameSet = true
                }
                10 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    remarkSet = true
                }
                11 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    signatureSet = true
                }
                12 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    sourceSet = true
                }

                13 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        // endObject needs every name consumed, which the loop ensures by reading or skipping each
        // value.
        reader.endObject()

        // Properties present in the JSON (even as null) replace the defaults; absent ones keep them.
        val result = LoginAccount().apply {
            this.appkey = if (appkeySet) appkey else this.appkey
            this.avatar = if (avatarSet) avatar else this.avatar
            this.defaultPayChannel = if (defaultPayChannelSet) defaultPayChannel else this.defaultPayChannel
            this.deviceType = if (deviceTypeSet) deviceType else this.deviceType
            this.gender = if (genderSet) gender else this.gender
            // For example, {"real":null} sets isRealName to null, while {} leaves the constructor
            // default.
            this.isRealName = if (isRealNameSet) isRealName else this.isRealName
            this.level = if (levelSet) level else this.level
            this.loginAccountId = if (loginAccountIdSet) loginAccountId else this.loginAccountId
            this.loginName = if (loginNameSet) loginName else this.loginName
            this.nickName = if (nickNameSet) nickName else this.nickName
            this.remark = if (remarkSet) remark else this.remark
            this.signature = if (signatureSet) signature else this.signature
            this.source = if (sourceSet) source else this.source
            this.status = if (statusSet) status else this.status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: LoginAccount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is emitted even when its value is null; whether null entries reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("appkey")
        nullableStringAdapter.toJson(writer, value.appkey)

        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)

        writer.name("defaultPayChannel")
        nullableStringAdapter.toJson(writer, value.defaultPayChannel)

        writer.name("deviceType")
        nullableIntAdapter.toJson(writer, value.deviceType)

        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)

        // Written as "real", index 5 in options, so the value reads back into isRealName.
        writer.name("real")
        nullableBooleanAdapter.toJson(writer, value.isRealName)

        writer.name("level")
        nullableStringAdapter.toJson(writer, value.level)

        writer.name("loginAccountId")
        nullableStringAdapter.toJson(writer, value.loginAccountId)

        writer.name("loginName")
        nullableStringAdapter.toJson(writer, value.loginName)

        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value.nickName)

        writer.name("remark")
        nullableStringAdapter.toJson(writer, value.remark)

        writer.name("signature")
        nullableStringAdapter.toJson(writer, value.signature)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)

        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)

        writer.endObject()
    }
}
