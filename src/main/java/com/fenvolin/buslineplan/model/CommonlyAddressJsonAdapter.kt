/*
 * Reads and writes CommonlyAddress as a JSON object with 24 known keys: the eight
 * primary-constructor values and sixteen properties that are assigned after construction. fromJson
 * walks the object once and keeps each known value in a local. It records presence in one of two
 * ways: a cleared bit in mask0 for constructor values, or a Set flag for the rest. It then builds
 * the instance through Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef, so missing constructor keys take their declared defaults. Only the later
 * properties that appeared in the input are then overwritten. toJson writes all 24 keys in one
 * fixed order.
 */
package com.fenvolin.buslineplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** @see [CommonlyAddress] */
internal class CommonlyAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CommonlyAddress>() {

  /**
   * The position of each name here is the index used in fromJson's when. Indexes 0–7 are
   * constructor parameters in declaration order, and 8–23 are assigned after construction.
   * Reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "locationType",
      "locationName", "longitudeInfo", "latitudeInfo", "cityName", "cityCode", "locationDetail",
      "appKey", "channelId", "channelName", "deviceId", "deviceType", "loginAccountId", "loginName",
      "loginToken", "phoneManufacturer", "phoneModel", "phoneVersion", "pushToken", "timeRequest",
      "versionCode", "versionName", "jalrodexAppId")

  /**
   * This adapter rejects null, so a JSON null for id or locationType fails the parse rather than
   * falling back to a default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locationName")

  /**
   * Uses the boxed Integer type so that channelId and deviceType can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "channelId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timeRequest")

  /**
   * The reflective lookup is done once and reused. Volatile makes a stored reference visible to
   * other threads. If two threads race, each may look the constructor up, but both results are the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CommonlyAddress>? = null

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): CommonlyAddress {
    // These starting values only matter when the key is present. When id or locationType is
    // absent, its mask bit stays set and the constructor applies its own default instead. For
    // example, a missing locationType yields 1, not this 0.
    var id: Int? = 0
    var locationType: Int? = 0
    var locationName: String? = null
    var longitudeInfo: String? = null
    var latitudeInfo: String? = null
    var cityName: String? = null
    var cityCode: String? = null
    var locationDetail: String? = null
    // For properties outside the constructor, each value carries a Set flag so that an absent key
    // leaves the instance's own value untouched.
    var appKey: String? = null
    var appKeySet = false
    var channelId: Int? = null
    var channelIdSet = false
    var channelName: String? = null
    var channelNameSet = false
    var deviceId: String? = null
    var deviceIdSet = false
    var deviceType: Int? = null
    var deviceTypeSet = false
    var loginAccountId: String? = null
    var loginAccountIdSet = false
    var loginName: String? = null
    var loginNameSet = false
    var loginToken: String? = null
    var loginTokenSet = false
    var phoneManufacturer: String? = null
    var phoneManufacturerSet = false
    var phoneModel: String? = null
    var phoneModelSet = false
    var phoneVersion: String? = null
    var phoneVersionSet = false
    var pushToken: String? = null
    var pushTokenSet = false
    var timeRequest: Long? = null
    var timeRequestSet = false
    var versionCode: String? = null
    var versionCodeSet = false
    var versionName: String? = null
    var versionNameSet = false
    var jalrodexAppId: String? = null
    var jalrodexAppIdSet = false
    // Bits cleared here mark constructor parameters that were present in the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws the exception built by Util.unexpectedNull, which names the
          // property and the JSON key.
          val value = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
          id = value
          // Bit n stands for constructor parameter n. For example, if only id and cityName appear,
          // mask0 = -1 & ~1 & ~32 = 0xffffffde. Bits 1–4, 6 and 7 stay set, and those six
          // parameters take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("locationType", "locationType", reader)
          locationType = value
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null still counts as present and clears bit 2, so null is passed rather
          // than the default. Here the default is also null.
          locationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          longitudeInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          latitudeInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          cityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          cityCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          locationDetail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // No mask bit is used from here on, because these values are set on the built object
          // rather than passed to the constructor.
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
          // A JSON null is accepted and stored as a null Long.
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its whole value keeps the reader aligned on the next key,
          // so extra keys in the input do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The parameter types are the eight constructor types, then the Int mask, then Kotlin's
    // DefaultConstructorMarker, which is the shape of the default-argument constructor. If
    // CommonlyAddress's constructor parameters change, this list must change to match, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<CommonlyAddress> = this.constructorRef ?:
        CommonlyAddress::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // mask0 tells the constructor which arguments to replace with defaults. The trailing null
    // fills the marker slot, which is never read.
    val result = localConstructor.newInstance(
        id,
        locationType,
        locationName,
        longitudeInfo,
        latitudeInfo,
        cityName,
        cityCode,
        locationDetail,
        mask0, 
        null
    )
    // These assignments run after construction because these properties are not constructor
    // parameters. An unset flag writes back the value the instance already has.
    result.appKey = if (appKeySet) appKey else result.appKey
    result.channelId = if (channelIdSet) channelId else result.channelId
    result.channelName = if (channelNameSet) channelName else result.channelName
    result.deviceId = if (deviceIdSet) deviceId else result.deviceId
    result.deviceType = if (deviceTypeSet) deviceType else result.deviceType
    result.loginAccountId = if (loginAccountIdSet) loginAccountId else result.loginAccountId
    result.loginName = if (loginNameSet) loginName else result.loginName
    result.loginToken = if (loginTokenSet) loginToken else result.loginToken
    result.phoneManufacturer = if (phoneManufacturerSet) phoneManufacturer else
        result.phoneManufacturer
    result.phoneModel = if (phoneModelSet) phoneModel else result.phoneModel
    result.phoneVersion = if (phoneVersionSet) phoneVersion else result.phoneVersion
    result.pushToken = if (pushTokenSet) pushToken else result.pushToken
    result.timeRequest = if (timeRequestSet) timeRequest else result.timeRequest
    result.versionCode = if (versionCodeSet) versionCode else result.versionCode
    result.versionName = if (versionNameSet) versionName else result.versionName
    result.jalrodexAppId = if (jalrodexAppIdSet) jalrodexAppId else result.jalrodexAppId
    return result
  }

  override fun toJson(writer: JsonWriter, value: CommonlyAddress?) {
    // Null objects are refused, so nullable fields of this type need a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All 24 keys are written in the same order as the options table. What happens to null values
    // is left to the nested adapters and the writer's own settings.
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
    // channelId and deviceType go through the nullable Int adapter, so a null property does not
    // throw here.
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
    // timeRequest uses the nullable Long adapter, which matches how it is read.
    nullableLongAdapter.toJson(writer, value.timeRequest)

    writer.name("versionCode")
    nullableStringAdapter.toJson(writer, value.versionCode)

    writer.name("versionName")
    nullableStringAdapter.toJson(writer, value.versionName)

    writer.name("jalrodexAppId")
    nullableStringAdapter.toJson(writer, value.jalrodexAppId)

    // Closes the object opened above. Every beginObject needs a matching endObject, or the writer
    // rejects the document.
    writer.endObject()
  }

  /**
   * This text appears when the adapter is printed, such as in Moshi error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(CommonlyAddress)"
}
