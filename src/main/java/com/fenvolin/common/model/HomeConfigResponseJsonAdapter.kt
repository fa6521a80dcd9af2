/*
 * Converts between JSON objects and HomeConfigResponse for Moshi, reading and writing twelve named
 * properties. fromJson walks the object's names once and matches each against options. It decodes
 * each value with one of the four adapters built in the constructor and clears that property's bit
 * in an Int mask. It then builds the result through a cached reflective constructor that takes the
 * twelve values plus the mask, so properties missing from the JSON get their Kotlin defaults.
 * toJson writes all twelve names in the same fixed order, and the cached constructor is the only
 * state kept across calls.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeConfigResponse>() {
  /**
   * Indices 0 to 11 of this list must stay in step with the when branches in fromJson and with the
   * bit each branch clears; selectName returns the index of a matched name, or -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bannerList", "currentDate",
      "currentDay", "heFeiFirstNewsTime", "popupInfoList", "messageList", "newsInfoList",
      "nineLattices", "marketingPositions", "secondBannerList", "weather", "week")

  /**
   * Shared by bannerList, marketingPositions and secondBannerList, whose declared type is
   * MutableList; the List-typed properties use the separate adapter below.
   */
  private val nullableMutableListOfConfigBlockAdapter: JsonAdapter<MutableList<ConfigBlock>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ConfigBlock::class.java),
      emptySet(), "bannerList")

  /**
   * One adapter serves all four String properties (currentDate, currentDay, heFeiFirstNewsTime and
   * week).
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currentDate")

  /**
   * Shared by the four List-typed properties: popupInfoList, messageList, newsInfoList and
   * nineLattices.
   */
  private val nullableListOfConfigBlockAdapter: JsonAdapter<List<ConfigBlock>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConfigBlock::class.java),
      emptySet(), "popupInfoList")

  private val nullableWeatherInfoAdapter: JsonAdapter<WeatherInfo?> =
      moshi.adapter(WeatherInfo::class.java, emptySet(), "weather")

  @Volatile
  private var constructorRef: Constructor<HomeConfigResponse>? = null

  /**
   * The capacity 40 equals the result's length: 21 characters of prefix, 18 of the type name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HomeConfigResponse").append(')') }

  /**
   * A name that appears in the JSON clears its bit even when its value is an explicit null, so an
   * explicit null replaces a default while a missing name keeps it. For example,
   * {"currentDate":"x","week":null} takes the mask from -1 to 0xFFFFFFFD to 0xFFFFF7FD, and the
   * other ten properties take their defaults. A repeated name is decoded again and the last value
   * wins.
   */
  override fun fromJson(reader: JsonReader): HomeConfigResponse {
    var bannerList: MutableList<ConfigBlock>? = null
    var currentDate: String? = null
    var currentDay: String? = null
    var heFeiFirstNewsTime: String? = null
    var popupInfoList: List<ConfigBlock>? = null
    var messageList: List<ConfigBlock>? = null
    var newsInfoList: List<ConfigBlock>? = null
    var nineLattices: List<ConfigBlock>? = null
    var marketingPositions: MutableList<ConfigBlock>? = null
    var secondBannerList: MutableList<ConfigBlock>? = null
    var weather: WeatherInfo? = null
    var week: String? = null
    // All 32 bits set means every parameter uses its default; bit n stands for the nth constructor
    // parameter, and only bits 0 to 11 are used.
    var mask0 = -1
    // Throws if the next token does not start an object, so a top-level JSON null is rejected here
    // instead of producing null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bannerList = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          // Bit 0 belongs to bannerList, the first constructor parameter; each later branch clears
          // the next bit, up to bit 11 for week.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          currentDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          currentDay = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          heFeiFirstNewsTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          popupInfoList = nullableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          messageList = nullableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          newsInfoList = nullableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          nineLattices = nullableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          marketingPositions = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          secondBannerList = nullableMutableListOfConfigBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          weather = nullableWeatherInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          week = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which can only happen after the loop has read or skipped every
    // name.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor with the mask and
    //   DefaultConstructorMarker
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<HomeConfigResponse> = this.constructorRef ?:
        HomeConfigResponse::class.java.getDeclaredConstructor(MutableList::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            List::class.java, List::class.java, List::class.java, MutableList::class.java,
            MutableList::class.java, WeatherInfo::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caches the looked-up constructor so later calls skip the reflective lookup.
            this.constructorRef = it }
    // The twelve values are passed in constructor order, then the mask, then null for the marker
    // parameter; the parameter types listed above must match HomeConfigResponse's constructor
    // exactly, or getDeclaredConstructor throws NoSuchMethodException.
    return localConstructor.newInstance(
        bannerList,
        currentDate,
        currentDay,
        heFeiFirstNewsTime,
        popupInfoList,
        messageList,
        newsInfoList,
        nineLattices,
        marketingPositions,
        secondBannerList,
        weather,
        week,
        mask0,
        null
    )
  }

  /**
   * Writes every property, null ones included, in the fixed order of options; for a null property,
   * the writer's serializeNulls setting decides whether its name appears in the output.
   */
  override fun toJson(writer: JsonWriter, value: HomeConfigResponse?) {
    // The properties may be null, but the object itself may not be null here.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bannerList")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.bannerList)
    writer.name("currentDate")
    nullableStringAdapter.toJson(writer, value.currentDate)
    writer.name("currentDay")
    nullableStringAdapter.toJson(writer, value.currentDay)
    writer.name("heFeiFirstNewsTime")
    nullableStringAdapter.toJson(writer, value.heFeiFirstNewsTime)
    writer.name("popupInfoList")
    nullableListOfConfigBlockAdapter.toJson(writer, value.popupInfoList)
    writer.name("messageList")
    nullableListOfConfigBlockAdapter.toJson(writer, value.messageList)
    writer.name("newsInfoList")
    nullableListOfConfigBlockAdapter.toJson(writer, value.newsInfoList)
    writer.name("nineLattices")
    nullableListOfConfigBlockAdapter.toJson(writer, value.nineLattices)
    writer.name("marketingPositions")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.marketingPositions)
    writer.name("secondBannerList")
    nullableMutableListOfConfigBlockAdapter.toJson(writer, value.secondBannerList)
    writer.name("weather")
    nullableWeatherInfoAdapter.toJson(writer, value.weather)
    writer.name("week")
    nullableStringAdapter.toJson(writer, value.week)
    // Closes the object opened by beginObject above; the two calls must stay paired.
    writer.endObject()
  }
}
