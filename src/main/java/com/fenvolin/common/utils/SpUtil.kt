/*
 * Wraps one MMKV store as a global key-value helper. All typed put and get methods go through the
 * shared mmkv field, so reassigning it redirects every later read and write. Reads take a default
 * that is returned when the key is absent.
 */
package com.fenvolin.common.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

object SpUtil {
    /**
     * The !! throws on the first access of SpUtil if defaultMMKV returns null.
     */
    var mmkv: MMKV = MMKV.defaultMMKV()!!

    fun put(key: String, value: Any?) {
        // Only the listed types are written. A null value or any other type, such as Short or a
        // Parcelable, leaves the key unchanged.
        when (value) {
            is String -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
            is Nothing? -> {}
        }
    }

    /**
     * Writes rather than reads: a non-null Parcelable is encoded under key, and null writes
     * nothing.
     */
    fun <T : Parcelable> get(key: String, t: T?) {
        t?.let { mmkv.encode(key, it) }
    }

    fun putStringSet(key: String, sets: Set<String>?) {
        sets?.let { mmkv.encode(key, it) }
    }

        @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    @JvmOverloads
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    /**
     * Never returns null, because an absent key gives false.
     */
    fun getBoolean(key: String): Boolean? {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    fun getFloat(key: String): Float? {
        return getFloat(key, 0f)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    fun getByteArray(key: String): ByteArray? {
        return mmkv.decodeBytes(key)
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String {
        // If decodeString yields null, the result is an empty string rather than defaultValue, so
        // callers never see null.
        return mmkv.decodeString(key, defaultValue) ?: ""
    }

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    // Reads the string set stored under the key
    fun putStringSet(key: String): Set<String>? {
        return mmkv.decodeStringSet(key, Collections.emptySet())
    }

    fun removeValueForKey(key: String) {
        mmkv.removeValueForKey(key)
    }
    fun clearAll() {
        mmkv.clearAll()
    }
}
