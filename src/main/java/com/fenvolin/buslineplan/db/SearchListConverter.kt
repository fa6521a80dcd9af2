package com.fenvolin.buslineplan.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of texts in one column, as JSON.
 */
class SearchListConverter {

    /**
     * A null list is stored as null, while an empty list becomes "[]".
     */
    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.let { Gson().toJson(it) }

    /**
     * The TypeToken keeps the String element type that erasure would lose.
     */
    @TypeConverter
    fun toList(json: String?): List<String>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<String>>() {}.type) }
}
