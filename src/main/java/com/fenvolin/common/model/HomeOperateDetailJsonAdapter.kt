/*
 * Converts HomeOperateDetail to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table, reads values with two shared nullable adapters and marks which keys
 * were present in a bitmask. It then builds the object through Kotlin's default-arguments
 * constructor, which it looks up by reflection once and caches. toJson always writes all twelve
 * keys in declaration order.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeOperateDetailJsonAdapter(moshi: Moshi) : JsonAdapter<HomeOperateDetail>() {

  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * when branches in fromJson and the bit numbers in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addTime", "addUser", "banner",
      "businessType", "content", "contentType", "delStatus", "id", "isTop", "jumpType", "status",
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addTime")

  /**
   * The boxed Integer type is used so that a JSON null can be read as a null Int instead of
   * failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "contentType")

  /**
   * This holds the cached reflective constructor. If two threads parse at the same time before it
   * is set, both may look it up, and each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<HomeOperateDetail>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HomeOperateDetail").append(')')
  }

  override fun fromJson(reader: JsonReader): HomeOperateDetail {
    var addTime: String? = null
    var addUser: String? = null
    var banner: String? = null
    var businessType: String? = null
    var content: String? = null
    var contentType: Int? = null
    var delStatus: Int? = null
    var id: Int? = null
    var isTop: Int? = null
    var jumpType: Int? = null
    var status: Int? = null
    var title: String? = null
    // Every bit starts set, and bit i is cleared when field i is read, even if its value is null.
    // A bit that is still set makes the constructor use that parameter's default. For example,
    // JSON holding only "id" and "title" clears bits 7 and 11, so the mask is -1 - 128 - 2048 =
    // -2177.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for a key that is not in options. Such keys are skipped with their
      // values, so extra keys do not cause an error.
      when (reader.selectName(options)) {
        0 -> {
          addTime = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          addUser = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          banner = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          businessType = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          contentType = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          delStatus = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          isTop = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          jumpType = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the twelve field types in declaration order, followed by a primitive int
    // mask and a marker parameter. This matches the synthetic constructor for default arguments,
    // so it must change whenever HomeOperateDetail's parameters change.
    val localConstructor: Constructor<HomeOperateDetail> = this.constructorRef ?:
        HomeOperateDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The final null fills the marker parameter, which only exists to tell this constructor apart
    // from the normal one.
    return localConstructor.newInstance(
        addTime,
        addUser,
        banner,
        businessType,
        content,
        contentType,
        delStatus,
        id,
        isTop,
        jumpType,
        status,
        title,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: HomeOperateDetail?) {
    // Only the value itself is rejected when null. Null fields are passed to the nullable
    // adapters.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addTime")
    nullableStringAdapter.toJson(writer, value.addTime)
    writer.name("addUser")
    nullableStringAdapter.toJson(writer, value.addUser)
    writer.name("banner")
    nullableStringAdapter.toJson(writer, value.banner)
    writer.name("businessType")
    nullableStringAdapter.toJson(writer, value.businessType)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("contentType")
    nullableIntAdapter.toJson(writer, value.contentType)
    writer.name("delStatus")
    nullableIntAdapter.toJson(writer, value.delStatus)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("isTop")
    nullableIntAdapter.toJson(writer, value.isTop)
    writer.name("jumpType")
    nullableIntAdapter.toJson(writer, value.jumpType)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
