/*
 * Converts WeatherInfo to and from a JSON object with five string keys, sharing one nullable
 * String adapter for all of them. fromJson reads keys in any order and keeps each value with a
 * flag. After the closing brace it copies only the flagged values onto a new WeatherInfo. A
 * missing key and an explicit null both leave a field null. toJson always emits the five keys in
 * declaration order.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeatherInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherInfo>() {

    /**
     * Indices 0 to 4 from selectName follow this order and must match the when branches; unknown
     * keys give -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("humidity", "reporttime", "temperature", "weather", "windpower")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "humidity")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WeatherInfo").append(')') }

    /**
     * Expects the reader at an object; a repeated key is read again and its last value kept. For
     * {"weather":"rain","wind":3} only weather is set, and the whole wind entry is skipped.
     */
    override fun fromJson(reader: JsonReader): WeatherInfo {
        var humidity: String? = null
        var reporttime: String? = null
        var temperature: String? = null
        var weather: String? = null
        var windpower: String? = null
        var `humidity$set` = false
        var `reporttime$set` = false
        var `temperature$set` = false
        var `weather$set` = false
        var `windpower$set` = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    humidity = nullableStringAdapter.fromJson(reader)
                    `humidity$set` = true
                }
                1 -> {
                    reporttime = nullableStringAdapter.fromJson(reader)
                    `reporttime$set` = true
                }
                2 -> {
                    temperature = nullableStringAdapter.fromJson(reader)
                    `temperature$set` = true
                }
                3 -> {
                    weather = nullableStringAdapter.fromJson(reader)
                    `weather$set` = true
                }
                4 -> {
                    windpower = nullableStringAdapter.fromJson(reader)
                    `windpower$set` = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON keep the object's defaults
        val result = WeatherInfo()
        result.humidity = if (`humidity$set`) humidity else result.humidity
        result.reporttime = if (`reporttime$set`) reporttime else result.reporttime
        result.temperature = if (`temperature$set`) temperature else result.temperature
        result.weather = if (`weather$set`) weather else result.weather
        result.windpower = if (`windpower$set`) windpower else result.windpower
        return result
    }

    /**
     * Null input throws rather than writing a JSON null; nullSafe() covers that. Null fields reach
     * the writer as nulls, so their keys are dropped unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("humidity")
        nullableStringAdapter.toJson(writer, value_.humidity)
        writer.name("reporttime")
        nullableStringAdapter.toJson(writer, value_.reporttime)
        writer.name("temperature")
        nullableStringAdapter.toJson(writer, value_.temperature)
        writer.name("weather")
        nullableStringAdapter.toJson(writer, value_.weather)
        writer.name("windpower")
        nullableStringAdapter.toJson(writer, value_.windpower)
        writer.endObject()
    }
}
