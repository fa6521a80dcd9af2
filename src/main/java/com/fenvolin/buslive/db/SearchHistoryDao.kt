/*
 * Room DAO for search keywords in search_history_table. It reads the newest 50 entries for an
 * appKey, clears them, and trims the table.
 */
package com.fenvolin.buslive.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.fenvolin.buslive.model.SearchHistory

import io.reactivex.rxjava3.core.Single

@Dao
interface SearchHistoryDao {

    @Query("SELECT * FROM search_history_table WHERE appKey = :appKey order by updateTime desc LIMIT 50")
    fun getSearchHistoryByAppKey(appKey: String): Single<List<SearchHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchHistory: SearchHistory)

    @Query("DELETE FROM search_history_table WHERE appKey = :appKey")
    fun deleteAllByAppKey(appKey: String)

    /**
     * The subquery ranks rows of all appKeys together, so this appKey's rows outside the overall
     * newest 50 are deleted even if that appKey has fewer than 50 of its own.
     */
    @Query("DELETE FROM search_history_table WHERE id NOT IN (SELECT id FROM search_history_table order by updateTime desc LIMIT  50 ) AND appKey = :appKey")
    fun deleteAboveLimit(appKey: String)

}
