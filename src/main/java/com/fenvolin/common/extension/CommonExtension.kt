/*
 * Holds small top-level helpers: pixel conversions from the system display metrics, Moshi JSON
 * conversions, launching an ARouter postcard through an ActivityResultLauncher, and packing
 * key/value pairs into a Bundle. The unit helpers read Resources.getSystem() rather than any given
 * Context. Every JSON helper builds a fresh Moshi instance per call, so no adapter cache is shared
 * between calls.
 */
package com.fenvolin.common.extension

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue

import androidx.activity.result.ActivityResultLauncher

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.Serializable
import java.lang.reflect.Type

// 转换成px
val Float.px
    get() = this.run {
        // Returns the unrounded product value × density, so 10f at density 2.75 gives 27.5f.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
    }

// 转换成px
val Int.px
    get() = this.run {
        // Rounds by adding 0.5 and truncating, so 10 at density 2.75 gives 27.5 + 0.5 = 28.
        val scale: Float = Resources.getSystem().displayMetrics.density
        (this * scale + 0.5f).toInt()
    }


/**
 * The receiver Context is not used; the size comes from the system display metrics.
 */
val Context.windowWidth: Int
    get() {
        val dm = Resources.getSystem().displayMetrics
        return dm.widthPixels
    }

val Context.windowHeight: Int
    get() {
        val dm = Resources.getSystem().displayMetrics
        return dm.heightPixels
    }

// px 与窗口高度的函数写法
@JvmName("pxOf")
fun getPx(value: Int) = value.px

/**
 * Needs a distinct JVM name because this and getPx(Int) would both compile to a static getPx(int).
 */
@JvmName("intToPx")
fun Int.getPx() = px

/**
 * The windowHeight getter, this function and Context.getWindowHeight() would all compile to a
 * static getWindowHeight(Context), so each needs its own JVM name.
 */
@JvmName("windowHeightOf")
fun getWindowHeight(context: Context) = context.windowHeight

@JvmName("contextWindowHeight")
fun Context.getWindowHeight() = windowHeight

/**
 * 转换成 px 与屏幕密度有关
 */
fun Any.dp2px(dpValue: Float): Int {
    // Uses the same rounding as Int.px, so 10f at density 2.75 gives 28.
    val scale = Resources.getSystem().displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

fun Any.dp2px(dpValue: Int): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * Returns the unrounded Float result, so 275px at density 2.75 returns 100.
 */
fun Any.px2dp(pxValue: Int): Float {
    val scale = Resources.getSystem().displayMetrics.density
    return (pxValue / scale)
}

fun Any.px2dp(pxValue: Float): Float {
    val scale = Resources.getSystem().displayMetrics.density
    return (pxValue / scale)
}

fun Any.sp2px(spValue: Int): Int {
    // Truncates without rounding, so 14 sp at scaledDensity 2.75 gives 38.5, which becomes 38.
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return (spValue * fontScale).toInt()
}

fun Any.toJson(): String {
    // The adapter is chosen from the runtime class of the receiver, not from its declared type.
    return Moshi.Builder().build().adapter(this.javaClass).toJson(this)
}

fun <T> String.toModel(clazz: Class<T>): T? {
    // Returns null for a JSON literal null; malformed input throws rather than returning null.
    return Moshi.Builder().build().adapter(clazz).fromJson(this)
}

fun String.json2map(): Map<String, Any>? {
    // With Any as the value type, Moshi reads every JSON number as a Double, so {"a":1} gives a =
    // 1.0.
    return Moshi.Builder().build().adapter<Map<String, Any>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
    ).fromJson(this)
}

fun Map<String, Any?>.toJson(): String {
    return Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
    ).toJson(this)
}

/**
 * The caller supplies the full type, for example Types.newParameterizedType(Map::class.java,
 * String::class.java, Integer::class.java).
 */
fun Map<*, *>.toJson(type: Type): String {
    return Moshi.Builder().build().adapter<Any>(type).toJson(this)
}

fun ActivityResultLauncher<Intent>.navigation(context: Context, postcard: Postcard) {
    try {
        // Resolves the route and must run before destination is read; an unknown path throws
        // NoRouteFoundException, which is passed to e() and nothing is launched.
        LogisticsCenter.completion(postcard)
        val intent = Intent(context, postcard.destination)
        // Only the postcard's extras are copied onto the explicit Intent.
        intent.putExtras(postcard.extras)
        launch(intent)
    } catch (e: NoRouteFoundException) {
        e.e()
    }
}

fun Array<out Pair<String, Any?>>.toBundle(): Bundle {
    val bundle = Bundle()
    forEach { pair ->
        when (val value = pair.second) {
            // Storing null still creates the key, so containsKey returns true for it.
            null -> bundle.putSerializable(pair.first, null)
            is Int -> bundle.putInt(pair.first, value)
            is Long -> bundle.putLong(pair.first, value)
            is CharSequence -> bundle.putCharSequence(pair.first, value)
            is String -> bundle.putString(pair.first, value)
            is Float -> bundle.putFloat(pair.first, value)
            is Double -> bundle.putDouble(pair.first, value)
            is Char -> bundle.putChar(pair.first, value)
            is Short -> bundle.putShort(pair.first, value)
            is Boolean -> bundle.putBoolean(pair.first, value)
            is Serializable -> bundle.putSerializable(pair.first, value)
            is Parcelable -> bundle.putParcelable(pair.first, value)
            is IntArray -> bundle.putIntArray(pair.first, value)
            is LongArray -> bundle.putLongArray(pair.first, value)
            is FloatArray -> bundle.putFloatArray(pair.first, value)
            is DoubleArray -> bundle.putDoubleArray(pair.first, value)
            is CharArray -> bundle.putCharArray(pair.first, value)
            is ShortArray -> bundle.putShortArray(pair.first, value)
            is BooleanArray -> bundle.putBooleanArray(pair.first, value)
            is Array<*> -> {
                when {
                    value.isArrayOf<CharSequence>() -> bundle.putCharSequenceArray(pair.first, value as Array<CharSequence>)
                    value.isArrayOf<String>() -> bundle.putStringArray(pair.first, value as Array<String>)
                    value.isArrayOf<Parcelable>() -> bundle.putParcelableArray(pair.first, value as Array<Parcelable>)
                }
            }
        }
    }
    // A value that matches no branch is dropped without an error.
    return bundle
}
