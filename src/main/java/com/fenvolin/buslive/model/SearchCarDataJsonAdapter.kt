/*
 * Converts SearchCarData to and from a JSON object whose only key is lineBusDtoList, passing the
 * list to a Moshi adapter for SearchCarModel elements. fromJson tracks in a one-bit mask whether
 * the key appeared. It then builds the object through the default-arguments constructor, which is
 * found by reflection once and cached.
 */
package com.fenvolin.buslive.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchCarDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCarData>() {
	private val options: JsonReader.Options = JsonReader.Options.of("lineBusDtoList")

	private val nullableListOfSearchCarModelAdapter: JsonAdapter<List<SearchCarModel>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, SearchCarModel::class.java),
	        emptySet(), "lineBusDtoList")

	@Volatile
	private var constructorRef: Constructor<SearchCarData>? = null

	override fun fromJson(reader: JsonReader): SearchCarData {
		var lineBusDtoList: List<SearchCarModel>? = null
		// Bit 0 stays set when lineBusDtoList is absent, so the constructor applies its declared
		// default of null. For example, {} leaves the mask at -1, while {"lineBusDtoList":[]}
		// gives 0xfffffffe.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					lineBusDtoList = nullableListOfSearchCarModelAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				-1 -> {
					// Any other key is skipped together with its value.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		@Suppress("UNCHECKED_CAST")
		val localConstructor = constructorRef
  		?: SearchCarData::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
      			Util.DEFAULT_CONSTRUCTOR_MARKER).also {
  			constructorRef = it
  		}
		return localConstructor.newInstance(
			lineBusDtoList,
			mask0,	
			null)
	}

	override fun toJson(writer: JsonWriter, value: SearchCarData?) {
		// A null value is rejected here; callers that need null support wrap this adapter with
		// nullSafe().
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("lineBusDtoList")
		nullableListOfSearchCarModelAdapter.toJson(writer, value.lineBusDtoList)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "SearchCarData" + ")"
	}
}
