/*
 * Converts between JSON objects and FavoriteLinesRealTimeDataRequest. Its only constructor
 * property, favorites, sits alongside sixteen properties inherited from BaseRequest. fromJson
 * reads each key into a local variable and creates the object through Kotlin's default-argument
 * constructor. A bitmask tells that constructor whether to take the parsed favorites or the
 * parameter default. Afterwards fromJson assigns each inherited property that appeared in the
 * JSON. The constructor is looked up by reflection once and cached in constructorRef, and toJson
 * writes all seventeen keys in the same order as options.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoriteLinesRealTimeDataRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FavoriteLinesRealTimeDataRequest>() {
    /**
     * Each name's index here is what selectName returns, so the when branches in fromJson rely on
     * this order; favorites must stay at index 0 to match the mask bit cleared for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favorites", "appKey", "channelId", "channelName", "deviceId", "deviceType", "loginAccountId", "loginName", "loginToken", "phoneManufacturer", "phoneModel", "phoneVersion", "pushToken", "timeRequest", "versionCode", "versionName", "jalrodexAppId")

    /**
     * Built from a parameterized List<FavoriteLine> type, so Moshi gives back an adapter that
     * converts each element with FavoriteLine's own adapter and accepts a JSON null for the whole
     * list.
     */
    private val nullableListOfFavoriteLineAdapter: JsonAdapter<List<FavoriteLine>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FavoriteLine::class.java), emptySet(), "favorites")

    /**
     * Shared by all thirteen nullable string properties inherited from BaseRequest.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appKey")

    /**
     * Uses the boxed Integer type, so a JSON null is read and written as null instead of failing;
     * serves channelId and deviceType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "channelId")

    /**
     * Uses the boxed Long type for timeRequest, so null is accepted in both directions.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeRequest")

    @Volatile
    private var constructorRef: Constructor<FavoriteLinesRealTimeDataRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteLinesRealTimeDataRequest)"

    /**
     * Constructor parameters and post-construction properties are handled differently: favorites
     * goes through the mask, while the inherited fields rely on their *_set flags.
     */
    override fun fromJson(reader: JsonReader): FavoriteLinesRealTimeDataRequest {
        var favorites: List<FavoriteLine>? = null
        var appKey: String? = null
        var channelId: Int? = null
        var channelName: String? = null
        var deviceId: String? = null
        var deviceType: Int? = null
        var loginAccountId: String? = null
        var loginName: String? = null
        var loginToken: String? = null
        var phoneManufacturer: String? = null
        var phoneModel: String? = null
        var phoneVersion: String? = null
        var pushToken: String? = null
        var timeRequest: Long? = null
        var versionCode: String? = null
        var versionName: String? = null
        var jalrodexAppId: String? = null
        // Each set bit tells the constructor to use the default for that parameter; -1 sets every
        // bit, so with no favorites key the default applies.
        var mask0 = -1
        // These flags separate an absent key from an explicit JSON null, so only keys that
        // actually appeared overwrite what BaseRequest initialised.
        var appKey_set = false
        var channelId_set = false
        var channelName_set = false
        var deviceId_set = false
        var deviceType_set = false
        var loginAccountId_set = false
        var loginName_set = false
        var loginToken_set = false
        var phoneManufacturer_set = false
        var phoneModel_set = false
        var phoneVersion_set = false
        var pushToken_set = false
        var timeRequest_set = false
        var versionCode_set = false
        var versionName_set = false
        var jalrodexAppId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still clears the bit, so null is passed explicitly as the
                    // argument.
                    favorites = nullableListOfFavoriteLineAdapter.fromJson(reader)
                    // Clear bit 0 so the synthetic constructor takes the parsed favorites instead of the default
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    appKey = nullableStringAdapter.fromJson(reader)
                    appKey_set = true
                }
                2 -> {
                    // A null read here is kept, and because the flag is set it replaces the
                    // default after construction.
                    channelId = nullableIntAdapter.fromJson(reader)
                    channelId_set = true
                }
                3 -> {
                    channelName = nullableStringAdapter.fromJson(reader)
                    channelName_set = true
                }
                4 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    deviceId_set = true
                }
                5 -> {
                    deviceType = nullableIntAdapter.fromJson(reader)
                    deviceType_set = true
                }
                6 -> {
                    loginAccountId = nullableStringAdapter.fromJson(reader)
                    loginAccountId_set = true
                }
                7 -> {
                    loginName = nullableStringAdapter.fromJson(reader)
                    loginName_set = true
                }
                8 -> {
                    loginToken = nullableStringAdapter.fromJson(reader)
                    loginToken_set = true
                }
                9 -> {
                    phoneManufacturer = nullableStringAdapter.fromJson(reader)
                    phoneManufacturer_set = true
                }
                10 -> {
                    phoneModel = nullableStringAdapter.fromJson(reader)
                    phoneModel_set = true
                }
                11 -> {
                    phoneVersion = nullableStringAdapter.fromJson(reader)
                    phoneVersion_set = true
                }
                12 -> {
                    pushToken = nullableStringAdapter.fromJson(reader)
                    pushToken_set = true
                }
                13 -> {
                    timeRequest = nullableLongAdapter.fromJson(reader)
                    timeRequest_set = true
                }
                14 -> {
                    versionCode = nullableStringAdapter.fromJson(reader)
                    versionCode_set = true
                }
                15 -> {
                    versionName = nullableStringAdapter.fromJson(reader)
                    versionName_set = true
                }
                16 -> {
                    jalrodexAppId = nullableStringAdapter.fromJson(reader)
                    jalrodexAppId_set = true
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The constructor looked up takes favorites, the int mask and a DefaultConstructorMarker,
        // the extra form Kotlin provides for constructors with default values.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<FavoriteLinesRealTimeDataRequest> = this.constructorRef ?: FavoriteLinesRealTimeDataRequest::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: with a favorites key present, mask0 is -2 and bit 0 is clear, so the parsed
        // list is used. Without the key it stays -1 and the parameter default applies, and the
        // marker argument is always null.
        val __result = localConstructor.newInstance(
                favorites,
                mask0,
                null
        )
        // The inherited properties are not constructor parameters, so they are set here. Each
        // keeps the value BaseRequest gave it unless its key appeared in the JSON.
        __result.appKey = if (appKey_set) appKey else __result.appKey
        __result.channelId = if (channelId_set) channelId else __result.channelId
        __result.channelName = if (channelName_set) channelName else __result.channelName
        __result.deviceId = if (deviceId_set) deviceId else __result.deviceId
        __result.deviceType = if (deviceType_set) deviceType else __result.deviceType
        __result.loginAccountId = if (loginAccountId_set) loginAccountId else __result.loginAccountId
        __result.loginName = if (loginName_set) loginName else __result.loginName
        __result.loginToken = if (loginToken_set) loginToken else __result.loginToken
        __result.phoneManufacturer = if (phoneManufacturer_set) phoneManufacturer else __result.phoneManufacturer
        __result.phoneModel = if (phoneModel_set) phoneModel else __result.phoneModel
        __result.phoneVersion = if (phoneVersion_set) phoneVersion else __result.phoneVersion
        __result.pushToken = if (pushToken_set) pushToken else __result.pushToken
        __result.timeRequest = if (timeRequest_set) timeRequest else __result.timeRequest
        __result.versionCode = if (versionCode_set) versionCode else __result.versionCode
        __result.versionName = if (versionName_set) versionName else __result.versionName
        __result.jalrodexAppId = if (jalrodexAppId_set) jalrodexAppId else __result.jalrodexAppId
        return __result
    }

    /**
     * A null value is rejected instead of written as JSON null; wrapping the adapter with
     * nullSafe() allows it.
     */
    override fun toJson(writer: JsonWriter, value: FavoriteLinesRealTimeDataRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // favorites is written first, followed by the inherited fields in options order, so
        // fromJson can read this output back into the same properties.
        writer.name("favorites")
        nullableListOfFavoriteLineAdapter.toJson(writer, value.favorites)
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
}
