/*
 * Converts between JSON objects and HomeNewsList for Moshi. fromJson reads the six known names in
 * any order and decodes each one through an Int adapter or a NewsBlock-list adapter, clearing the
 * matching bit of an Int mask. It then calls a cached reflective constructor with the values and
 * the mask, so properties missing from the JSON fall back to their defaults. toJson writes the six
 * names in a fixed order, and the cached constructor is the only state kept between calls.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeNewsListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeNewsList>() {
  /**
   * The index of each name, 0 to 5, is the branch number in fromJson and also the bit that branch
   * clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currPage", "currSize", "list",
      "pageSize", "totalCount", "totalPage")

  /**
   * Serves all five Int? properties; the boxed javaObjectType matches the nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currPage")

  private val nullableMutableListOfNewsBlockAdapter: JsonAdapter<MutableList<NewsBlock>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, NewsBlock::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<HomeNewsList>? = null

  /**
   * The capacity 34 is exactly the result's length: 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HomeNewsList").append(')') }

  override fun fromJson(reader: JsonReader): HomeNewsList {
    var currPage: Int? = null
    var currSize: Int? = null
    var list: MutableList<NewsBlock>? = null
    var pageSize: Int? = null
    var totalCount: Int? = null
    var totalPage: Int? = null
    // For example, {"currPage":2,"list":[]} clears bits 0 and 2, giving 0xFFFFFFFA; since every
    // default is null, the four untouched properties end up null either way.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          currSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          list = nullableMutableListOfNewsBlockAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          totalPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace once the loop has read or skipped every name.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor with the mask and
    //   DefaultConstructorMarker
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<HomeNewsList> = this.constructorRef ?:
        HomeNewsList::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, MutableList::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Arguments follow the constructor's parameter order, with the mask and a null marker last;
    // Int::class.javaPrimitiveType above stands for the mask's int parameter, while the properties
    // use boxed Integer.
    return localConstructor.newInstance(
        currPage,
        currSize,
        list,
        pageSize,
        totalCount,
        totalPage,
        mask0,
        null
    )
  }

  /**
   * Null properties are passed to their adapters too; the writer's serializeNulls setting decides
   * whether their names appear.
   */
  override fun toJson(writer: JsonWriter, value: HomeNewsList?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currPage")
    nullableIntAdapter.toJson(writer, value.currPage)
    writer.name("currSize")
    nullableIntAdapter.toJson(writer, value.currSize)
    writer.name("list")
    nullableMutableListOfNewsBlockAdapter.toJson(writer, value.list)
    writer.name("pageSize")
    nullableIntAdapter.toJson(writer, value.pageSize)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value.totalCount)
    writer.name("totalPage")
    nullableIntAdapter.toJson(writer, value.totalPage)
    writer.endObject()
  }
}
