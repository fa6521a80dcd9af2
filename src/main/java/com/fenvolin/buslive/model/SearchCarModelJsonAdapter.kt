/*
 * Maps SearchCarModel to and from JSON with six keys. It uses one nullable-string adapter for the
 * four identifier fields and one Double adapter for the coordinates. fromJson marks in a bit mask
 * the string fields it saw and requires both coordinates to be present and non-null. It then
 * creates the object through the default-arguments constructor, which is looked up once by
 * reflection. toJson writes all six keys in declaration order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchCarModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCarModel>() {
	private val options: JsonReader.Options = JsonReader.Options.of("lineId", "lineName", "busNo",
	        "busId", "longitude", "latitude")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lineId")

	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "longitude")

	@Volatile
	private var constructorRef: Constructor<SearchCarModel>? = null

	override fun fromJson(reader: JsonReader): SearchCarModel {
		var lineId: String? = null
		var lineName: String? = null
		var busNo: String? = null
		var busId: String? = null
		var longitude: Double? = null
		var latitude: Double? = null
		// Bits 0 to 3 belong to lineId, lineName, busNo and busId. For
		// {"busNo":"A1","longitude":1.5,"latitude":2.5} only bit 2 is cleared, giving 0xfffffffb,
		// so the other three strings take their default of null.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					lineId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					lineName = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					busNo = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					busId = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				// A JSON null for a coordinate fails at once, because the constructor parameter is
				// a non-null Double with no default.
				4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"longitude", "longitude", reader)
				5 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"latitude", "latitude", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		@Suppress("UNCHECKED_CAST")
		val localConstructor = constructorRef
  		?: SearchCarModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
      			String::class.java, String::class.java, Double::class.java, Double::class.java,
      			Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
  			constructorRef = it
  		}
		// A coordinate key that never appeared fails here with a missing-property error; the two
		// coordinates have no defaults, so their mask bits are never cleared.
		return localConstructor.newInstance(
			lineId,
			lineName,
			busNo,
			busId,
			longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
			latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
			mask0,	
			null)
	}

	override fun toJson(writer: JsonWriter, value: SearchCarModel?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("lineId")
		nullableStringAdapter.toJson(writer, value.lineId)
		writer.name("lineName")
		nullableStringAdapter.toJson(writer, value.lineName)
		writer.name("busNo")
		nullableStringAdapter.toJson(writer, value.busNo)
		writer.name("busId")
		nullableStringAdapter.toJson(writer, value.busId)
		writer.name("longitude")
		doubleAdapter.toJson(writer, value.longitude)
		writer.name("latitude")
		doubleAdapter.toJson(writer, value.latitude)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "SearchCarModel" + ")"
	}
}
