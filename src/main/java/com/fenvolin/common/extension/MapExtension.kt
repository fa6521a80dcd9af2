/*
 * Typed getters read a value from a String-keyed map and fall back to the caller's default, or to
 * null for Serializable and Parcelable, when the key is missing, maps to null, or the value cannot
 * become the requested type. The numeric and Boolean getters convert through toString(), so they
 * accept both boxed numbers and numeric text. getString, getSerializable and getParcelable cast
 * the stored object directly. Conversion exceptions are caught and never reach the caller.
 */
package com.fenvolin.common.extension

import android.os.Parcelable
import java.io.Serializable

/**
 * int
 */
fun Map<String,Any>.getInt(key:String,defaultValue:Int):Int{
    // Parses through toString(), so both 5 and "5" give 5, but "5.0" throws NumberFormatException,
    // which is caught so that defaultValue is returned.
    var result = defaultValue
    try {
        val value = get(key)
        if (value != null){
            result = value.toString().toInt()
        }
    }catch (e: ClassCastException){
    }catch (e: NumberFormatException){
    }
    return result
}

/**
 * string
 */
fun Map<String,Any?>.getString(key:String,defaultValue:String):String{
    var result = defaultValue
    try {
        val value = get(key)
        if (value != null){
            // This is a cast, not a toString() conversion, so a stored Int 5 raises
            // ClassCastException and defaultValue is returned.
            result = value as String
        }
    }catch (e:ClassCastException){
    }
    return result
}

/**
 * bool
 */
fun Map<String,Any>.getBoolean(key:String,defaultValue:Boolean):Boolean{
    var result = defaultValue
    try {
        val value = get(key)
        if (value != null){
            // toBoolean() never throws: "true" in any letter case gives true, and any other text,
            // such as "yes" or "1", gives false rather than defaultValue.
            result = value.toString().toBoolean()
        }
    }catch (e:ClassCastException){
    }
    return result
}

/**
 * long
 */
fun Map<String,Any>.getLong(key:String,defaultValue:Long):Long{
    var result = defaultValue
    try {
        val value = get(key)
        if (value != null){
            // A Double such as 3.0 becomes "3.0", which toLong() rejects with
            // NumberFormatException, which is caught so defaultValue is returned.
            result = value.toString().toLong()
        }
    }catch (e:ClassCastException){
    }catch (e:NumberFormatException){
    }
    return result
}

/**
 * Float
 */
fun Map<String,Any>.getFloat(key:String,defaultValue:Float):Float{
    var result = defaultValue
    try {
        val value = get(key)
        if (value != null){
            // Integers parse too, for example 5 becomes "5" and then 5.0f; text such as "abc"
            // raises NumberFormatException, which leaves defaultValue.
            result = value.toString().toFloat()
        }
    }catch (e:ClassCastException){
    }catch (e:NumberFormatException){
    }
    return result
}

/**
 * Double
 */
fun Map<String,Any>.getDouble(key:String,defaultValue:Double):Double{
    var result = defaultValue
    try {
        val value = get(key)
        if (value != null){
            // Both 2 and "2.5" convert, giving 2.0 and 2.5.
            result = value.toString().toDouble()
        }
    }catch (e:ClassCastException){
    }catch (e:NumberFormatException){
    }
    return result
}

/**
 * Serializable
 */
fun Map<String,Any>.getSerializable(key:String):Serializable?{
    var result:Serializable? = null
    try {
        val value = get(key)
        if (value != null){
            // An object that does not implement Serializable fails the cast, and the method
            // returns null.
            result = value as Serializable
        }
    }catch (e:ClassCastException){
    }
    return result
}

/**
 * Parcelable
 */
fun Map<String,Any>.getParcelable(key:String):Parcelable?{
    var result:Parcelable? = null
    try {
        val value = get(key)
        if (value != null){
            // An object that does not implement Parcelable fails the cast, and the method returns
            // null.
            result = value as Parcelable
        }
    }catch (e:ClassCastException){
    }
    return result
}
