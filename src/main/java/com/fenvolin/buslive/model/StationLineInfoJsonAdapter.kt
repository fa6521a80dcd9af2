/*
 * Maps StationLineInfo to and from a flat JSON object of seventeen keys, one per constructor
 * property. Reading shares one adapter per value type across several fields, records each key it
 * sees by clearing that key's bit in mask0, and passes the values plus the mask to a cached
 * reflective constructor, so absent keys take the class defaults. The two collect flags are the
 * only fields whose branches throw on a null result. Writing emits every key, in the same order as
 * the options list.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StationLineInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StationLineInfo>() {
  /**
   * Position in this list is both the index selectName returns and the bit number: latitude is bit
   * 0 (value 1) and isNegativeCollect is bit 16 (value 65536). Reordering names here requires the
   * same change to the branch numbers and mask constants in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
      "earlyHour", "lastHour", "lineName", "positiveLineId", "positiveNextStationName", "positiveEndStationName",
      "positiveStopsFromCurrentStation", "negativeLineId", "negativeNextStationName", "negativeEndStationName",
      "negativeStopsFromCurrentStation", "negativeBusList", "positiveBusList", "isPositiveCollect", "isNegativeCollect")

  /**
   * Shared by latitude and longitude; the boxed Double type lets a JSON null come back as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  /**
   * One String adapter serves all nine text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "earlyHour")

  /**
   * Serves both stop-count fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "positiveStopsFromCurrentStation")

  /**
   * Shared by both bus lists; each BusTime element goes through the adapter moshi supplies for
   * that type.
   */
  private val nullableMutableListOfBusTimeAdapter: JsonAdapter<MutableList<BusTime>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      BusTime::class.java), emptySet(), "negativeBusList")

  /**
   * Used only for the two collect flags, which are non-null Booleans.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPositiveCollect")

  @Volatile
  private var constructorRef: Constructor<StationLineInfo>? = null

  /**
   * Capacity 37 is the result's length: 21 characters for the prefix, 15 for StationLineInfo and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StationLineInfo").append(')') }

  override fun fromJson(reader: JsonReader): StationLineInfo {
    // Each cleared bit marks a property read from JSON; set bits take the constructor default.
    var mask0 = -1
    var latitude: Double? = null
    var longitude: Double? = null
    var earlyHour: String? = null
    var lastHour: String? = null
    var lineName: String? = null
    var positiveLineId: String? = null
    var positiveNextStationName: String? = null
    var positiveEndStationName: String? = null
    var positiveStopsFromCurrentStation: Int? = null
    var negativeLineId: String? = null
    var negativeNextStationName: String? = null
    var negativeEndStationName: String? = null
    var negativeStopsFromCurrentStation: Int? = null
    var negativeBusList: MutableList<BusTime>? = null
    var positiveBusList: MutableList<BusTime>? = null
    // The false here is only a placeholder: if the key is absent its bit stays set, and the
    // constructor default replaces it.
    var isPositiveCollect: Boolean = false
    var isNegativeCollect: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch n stores its value and clears bit 1 shl n; for example, branch 8 clears 256 for
      // positiveStopsFromCurrentStation. An explicit JSON null still clears the bit, so the
      // property receives null rather than its default.
      when (reader.selectName(options)) {
        0 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          earlyHour = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          lastHour = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          lineName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          positiveLineId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          positiveNextStationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          positiveEndStationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          positiveStopsFromCurrentStation = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          negativeLineId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          negativeNextStationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          negativeEndStationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          negativeStopsFromCurrentStation = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          negativeBusList = nullableMutableListOfBusTimeAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          positiveBusList = nullableMutableListOfBusTimeAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          // A null result is turned into an error naming the property, unlike the nullable fields
          // above.
          isPositiveCollect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isPositiveCollect", "isPositiveCollect", reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          isNegativeCollect = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isNegativeCollect", "isNegativeCollect", reader)
          mask0 = mask0 and 65536.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types must match the declaration in order: boxed Double and Int for the nullable
    // numbers, primitive boolean for the flags, then the Int mask and the default-constructor
    // marker. The constructor is looked up once and stored in the volatile field.
    val localConstructor: Constructor<StationLineInfo> = this.constructorRef ?:
        StationLineInfo::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        MutableList::class.java, MutableList::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON holding only lineName and isPositiveCollect gives mask0 = -1 - 16 - 32768 =
    // -32785, so the other fifteen properties take their defaults. The trailing null fills the
    // marker slot.
    return localConstructor.newInstance(latitude, longitude, earlyHour, lastHour, lineName,
        positiveLineId, positiveNextStationName, positiveEndStationName,
        positiveStopsFromCurrentStation, negativeLineId, negativeNextStationName,
        negativeEndStationName, negativeStopsFromCurrentStation, negativeBusList, positiveBusList,
        isPositiveCollect, isNegativeCollect, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: StationLineInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.name("earlyHour")
    nullableStringAdapter.toJson(writer, value.earlyHour)
    writer.name("lastHour")
    nullableStringAdapter.toJson(writer, value.lastHour)
    writer.name("lineName")
    nullableStringAdapter.toJson(writer, value.lineName)
    writer.name("positiveLineId")
    nullableStringAdapter.toJson(writer, value.positiveLineId)
    writer.name("positiveNextStationName")
    nullableStringAdapter.toJson(writer, value.positiveNextStationName)
    writer.name("positiveEndStationName")
    nullableStringAdapter.toJson(writer, value.positiveEndStationName)
    writer.name("positiveStopsFromCurrentStation")
    nullableIntAdapter.toJson(writer, value.positiveStopsFromCurrentStation)
    writer.name("negativeLineId")
    nullableStringAdapter.toJson(writer, value.negativeLineId)
    writer.name("negativeNextStationName")
    nullableStringAdapter.toJson(writer, value.negativeNextStationName)
    writer.name("negativeEndStationName")
    nullableStringAdapter.toJson(writer, value.negativeEndStationName)
    writer.name("negativeStopsFromCurrentStation")
    nullableIntAdapter.toJson(writer, value.negativeStopsFromCurrentStation)
    writer.name("negativeBusList")
    // toMutableList hands the writer a fresh copy of each bus list; a null list stays null.
    nullableMutableListOfBusTimeAdapter.toJson(writer, value.negativeBusList?.toMutableList())
    writer.name("positiveBusList")
    nullableMutableListOfBusTimeAdapter.toJson(writer, value.positiveBusList?.toMutableList())
    writer.name("isPositiveCollect")
    // The flags are non-null, so both are written as true or false on every call.
    booleanAdapter.toJson(writer, value.isPositiveCollect)
    writer.name("isNegativeCollect")
    booleanAdapter.toJson(writer, value.isNegativeCollect)
    writer.endObject()
  }
}
