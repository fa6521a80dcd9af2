/*
 * Room DAO that keeps a short searched-place history. Insert replaces a row whose primary key
 * already exists, reads return the five newest rows by date, and deleteAboveLimit trims older
 * rows.
 */
package com.fenvolin.buslineplan.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.fenvolin.buslineplan.model.SearchPoiHistory

@Dao
interface SearchPoiHistoryDao {

    companion object{
        const val TABLE_NAME = "search_poi_history_table"
    }


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchPoiHistory: SearchPoiHistory)

    @Transaction
    @Query("SELECT * FROM $TABLE_NAME ORDER BY date desc LIMIT 0, 5")
    suspend fun getAllSearchPoiHistory() : List<SearchPoiHistory>

    @Transaction
    @Query("DELETE FROM $TABLE_NAME")
    suspend fun deleteAllSearchPoiHistory()

    @Transaction
    @Query("DELETE FROM $TABLE_NAME WHERE date NOT IN (SELECT date FROM $TABLE_NAME ORDER BY date desc LIMIT 0, 5)")
    suspend fun deleteAboveLimit()

}
