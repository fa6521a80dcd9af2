/*
 * Reads and writes NewBusRealDataRes as a JSON object with the keys lineDetailDto and
 * lineBusDtoList, and passes each list to a Moshi adapter for its element type. fromJson records
 * in a bit mask which keys appeared. It then builds the object through the Kotlin
 * default-arguments constructor, so absent keys take the class's own defaults. toJson writes both
 * keys in a fixed order.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NewBusRealDataResJsonAdapter(moshi: Moshi) : JsonAdapter<NewBusRealDataRes>() {
	/**
	 * The index order here must match the when branches in fromJson: 0 is lineDetailDto and 1 is
	 * lineBusDtoList.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("lineDetailDto",
	        "lineBusDtoList")

	private val nullableListOfForecastBusAdapter: JsonAdapter<List<ForecastBus>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ForecastBus::class.java),
	        emptySet(), "lineDetailDto")

	private val nullableListOfBusLiveAdapter: JsonAdapter<List<BusLive>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, BusLive::class.java),
	        emptySet(), "lineBusDtoList")

	@Volatile
	private var constructorRef: Constructor<NewBusRealDataRes>? = null

	override fun fromJson(reader: JsonReader): NewBusRealDataRes {
		var lineDetailDto: List<ForecastBus>? = null
		var lineBusDtoList: List<BusLive>? = null
		// Every bit starts set, and a set bit tells the constructor to use that parameter's
		// default; with only lineBusDtoList present the mask ends as 0xfffffffd, so lineDetailDto
		// is defaulted. A key present with a JSON null still clears its bit, so the field becomes
		// null rather than its default.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					lineDetailDto = nullableListOfForecastBusAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					lineBusDtoList = nullableListOfBusLiveAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// An unknown key is skipped together with its whole value, so the reader stays
					// on the next name.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The synthetic constructor takes both lists, the mask and a marker argument that is
		// passed as null; it is found by reflection on first use and cached in constructorRef.
		@Suppress("UNCHECKED_CAST")
		val localConstructor = constructorRef
  		?: NewBusRealDataRes::class.java.getDeclaredConstructor(List::class.java,
      			List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
  			constructorRef = it
  		}
		return localConstructor.newInstance(
			lineDetailDto,
			lineBusDtoList,
			mask0,	
			null)
	}

	override fun toJson(writer: JsonWriter, value: NewBusRealDataRes?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("lineDetailDto")
		nullableListOfForecastBusAdapter.toJson(writer, value.lineDetailDto)
		writer.name("lineBusDtoList")
		nullableListOfBusLiveAdapter.toJson(writer, value.lineBusDtoList)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "NewBusRealDataRes" + ")"
	}
}
