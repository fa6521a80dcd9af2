/*
 * Converts CommonlyAddress objects to and from JSON objects with Moshi. fromJson reads the keys in
 * any order, matches each one against the options table, and holds every value in a local
 * variable. It then builds the object in two stages: the first eight keys go through a constructor
 * that applies defaults for the absent ones, and the other sixteen are assigned as properties only
 * when their key was present. toJson writes all twenty-four keys in one fixed order. The
 * reflective constructor is looked up on the first read and kept in constructorRef for later
 * calls.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonlyAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CommonlyAddress>() {
    /**
     * selectName returns the index of a key in this table, so the case numbers in fromJson depend
     * on this order. Inserting a name shifts every later case and, for the first eight names, also
     * changes the mask bit each one clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "locationType",
            "locationName",
            "longitudeInfo",
            "latitudeInfo",
            "cityName",
            "cityCode",
            "locationDetail",
            "appKey",
            "channelId",
            "channelName",
            "deviceId",
            "deviceType",
            "loginAccountId",
            "loginName",
            "loginToken",
            "phoneManufacturer",
            "phoneModel",
            "phoneVersion",
            "pushToken",
            "timeRequest",
            "versionCode",
            "versionName",
            "jalrodexAppId")

    /**
     * One adapter per value type is shared by every field of that type. intAdapter is the non-null
     * Int adapter, so only id and locationType reject a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "locationName")

    /**
     * javaObjectType asks for the boxed Integer, so this adapter yields Int? and accepts a JSON
     * null for channelId and deviceType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "channelId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "timeRequest")

    /**
     * The capacity of 37 is the exact length: 21 characters for "GeneratedJsonAdapter(", 15 for
     * "CommonlyAddress" and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(").append("CommonlyAddress").append(')').toString()

    override fun fromJson(reader: JsonReader): CommonlyAddress {
        // id and locationType start at 0 only to fill the constructor's primitive slots. When
        // either key is absent its mask bit stays set, and the constructor's own default replaces
        // the zero.
        var id: Int? = 0
        var locationType: Int? = 0
        var locationName: String? = null
        var longitudeInfo: String? = null
        var latitudeInfo: String? = null
        var cityName: String? = null
        var cityCode: String? = null
        var locationDetail: String? = null
        var appKey: String? = null
        // The properties from appKey on are not constructor parameters, so each one carries a Set
        // flag instead of a mask bit. The flag tells an absent key apart from an explicit null.
        var appKeySet: Boolean = false
        var channelId: Int? = null
        var channelIdSet: Boolean = false
        var channelName: String? = null
        var channelNameSet: Boolean = false
        var deviceId: String? = null
        var deviceIdSet: Boolean = false
        var deviceType: Int? = null
        var deviceTypeSet: Boolean = false
        var loginAccountId: String? = null
        var loginAccountIdSet: Boolean = false
        var loginName: String? = null
        var loginNameSet: Boolean = false
        var loginToken: String? = null
        var loginTokenSet: Boolean = false
        var phoneManufacturer: String? = null
        var phoneManufacturerSet: Boolean = false
        var phoneModel: String? = null
        var phoneModelSet: Boolean = false
        var phoneVersion: String? = null
        var phoneVersionSet: Boolean = false
        var pushToken: String? = null
        var pushTokenSet: Boolean = false
        var timeRequest: Long? = null
        var timeRequestSet: Boolean = false
        var versionCode: String? = null
        var versionCodeSet: Boolean = false
        var versionName: String? = null
        var versionNameSet: Boolean = false
        var jalrodexAppId: String? = null
        var jalrodexAppIdSet: Boolean = false
        // Each cleared bit marks a constructor parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // JSON are ignored instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id throws the exception built by Util.unexpectedNull, which
                    // names both the property and the JSON key. A repeated key simply overwrites
                    // the earlier value, and its bit stays cleared.
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    locationType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("locationType", "locationType", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // Nullable string fields accept a JSON null and still clear their bit, so an
                    // explicit null reaches the constructor in place of the default.
                    locationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    longitudeInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    latitudeInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cityCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    locationDetail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // The flag is set even when the value read is null, and that is what lets an
                    // explicit null overwrite the property after construction.
                    appKey = nullableStringAdapter.fromJson(reader)
                    appKeySet = true
                }
                9 -> {
                    channelId = nullableIntAdapter.fromJson(reader)
                    channelIdSet = true
                }
                10 -> {
                    channelName = nullableStringAdapter.fromJson(reader)
                    channelNameSet = true
                }
                11 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    deviceIdSet = true
                }
                12 -> {
                    deviceType = nullableIntAdapter.fromJson(reader)
                    deviceTypeSet = true
                }
                13 -> {
                    loginAccountId = nullableStringAdapter.fromJson(reader)
                    loginAccountIdSet = true
                }
                14 -> {
                    loginName = nullableStringAdapter.fromJson(reader)
                    loginNameSet = true
                }
                15 -> {
                    loginToken = nullableStringAdapter.fromJson(reader)
                    loginTokenSet = true
                }
                16 -> {
                    phoneManufacturer = nullableStringAdapter.fromJson(reader)
                    phoneManufacturerSet = true
                }
                17 -> {
                    phoneModel = nullableStringAdapter.fromJson(reader)
                    phoneModelSet = true
                }
                18 -> {
                    phoneVersion = nullableStringAdapter.fromJson(reader)
                    phoneVersionSet = true
                }
                19 -> {
                    pushToken = nullableStringAdapter.fromJson(reader)
                    pushTokenSet = true
                }
                20 -> {
                    timeRequest = nullableLongAdapter.fromJson(reader)
                    timeRequestSet = true
                }
                21 -> {
                    versionCode = nullableStringAdapter.fromJson(reader)
                    versionCodeSet = true
                }
                22 -> {
                    versionName = nullableStringAdapter.fromJson(reader)
                    versionNameSet = true
                }
                23 -> {
                    jalrodexAppId = nullableStringAdapter.fromJson(reader)
                    jalrodexAppIdSet = true
                }
            }
        }
        reader.endObject()
        // The signature is the eight constructor parameters followed by an int mask and
        // Util.DEFAULT_CONSTRUCTOR_MARKER, which is Kotlin's form of a constructor with default
        // arguments.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CommonlyAddress> = this.constructorRef ?:
        CommonlyAddress::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Example: JSON holding only "id" and "cityName" clears bits 0x1 and 0x20, which leaves
        // mask0 = -1 - 1 - 32 = -34. The constructor keeps those two values and applies defaults
        // to the other six. The trailing null fills the marker slot.
        val result = localConstructor.newInstance(id,
                locationType,
                locationName,
                longitudeInfo,
                latitudeInfo,
                cityName,
                cityCode,
                locationDetail,
                mask0,
                null)
        // When a key was absent, its property is assigned back to itself and keeps whatever value
        // construction gave it. For example, {"appKey": null} sets appKeySet and writes null,
        // while JSON without appKey leaves the property untouched.
        result.appKey = if (appKeySet) appKey else result.appKey
        result.channelId = if (channelIdSet) channelId else result.channelId
        result.channelName = if (channelNameSet) channelName else result.channelName
        result.deviceId = if (deviceIdSet) deviceId else result.deviceId
        result.deviceType = if (deviceTypeSet) deviceType else result.deviceType
        result.loginAccountId = if (loginAccountIdSet) loginAccountId else result.loginAccountId
        result.loginName = if (loginNameSet) loginName else result.loginName
        result.loginToken = if (loginTokenSet) loginToken else result.loginToken
        result.phoneManufacturer = if (phoneManufacturerSet) phoneManufacturer else result.phoneManufacturer
        result.phoneModel = if (phoneModelSet) phoneModel else result.phoneModel
        result.phoneVersion = if (phoneVersionSet) phoneVersion else result.phoneVersion
        result.pushToken = if (pushTokenSet) pushToken else result.pushToken
        // timeRequest is read as a boxed Long, so values beyond Int range are kept.
        result.timeRequest = if (timeRequestSet) timeRequest else result.timeRequest
        result.versionCode = if (versionCodeSet) versionCode else result.versionCode
        result.versionName = if (versionNameSet) versionName else result.versionName
        result.jalrodexAppId = if (jalrodexAppIdSet) jalrodexAppId else result.jalrodexAppId
        return result
    }

    /**
     * Names every key, in the same order as options. Whether a key with a null value appears in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CommonlyAddress?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("locationType")
        intAdapter.toJson(writer, value.locationType)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value.locationName)
        writer.name("longitudeInfo")
        nullableStringAdapter.toJson(writer, value.longitudeInfo)
        writer.name("latitudeInfo")
        nullableStringAdapter.toJson(writer, value.latitudeInfo)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value.cityName)
        writer.name("cityCode")
        nullableStringAdapter.toJson(writer, value.cityCode)
        writer.name("locationDetail")
        nullableStringAdapter.toJson(writer, value.locationDetail)
        writer.name("appKey")
        nullableStringAdapter.toJson(writer, value.appKey)
        writer.name("channelId")
        nullableIntAdapter.toJson(writer, value.channelId)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value.channelName)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceType")
        nullableIntAdapter.toJson(writer, value.deviceType)
        writer.name("loginAccountId")
        nullableStringAdapter.toJson(writer, value.loginAccountId)
        writer.name("loginName")
        nullableStringAdapter.toJson(writer, value.loginName)
        writer.name("loginToken")
        nullableStringAdapter.toJson(writer, value.loginToken)
        writer.name("phoneManufacturer")
        nullableStringAdapter.toJson(writer, value.phoneManufacturer)
        writer.name("phoneModel")
        nullableStringAdapter.toJson(writer, value.phoneModel)
        writer.name("phoneVersion")
        nullableStringAdapter.toJson(writer, value.phoneVersion)
        writer.name("pushToken")
        nullableStringAdapter.toJson(writer, value.pushToken)
        writer.name("timeRequest")
        nullableLongAdapter.toJson(writer, value.timeRequest)
        writer.name("versionCode")
        nullableStringAdapter.toJson(writer, value.versionCode)
        writer.name("versionName")
        nullableStringAdapter.toJson(writer, value.versionName)
        writer.name("jalrodexAppId")
        nullableStringAdapter.toJson(writer, value.jalrodexAppId)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CommonlyAddress>? = null
}
