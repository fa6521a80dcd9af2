/*
 * Room DAO for recent travel history, mirroring the search-place DAO. Insert replaces on key
 * conflict, reads and trimming keep the five newest by date, and a single entry can also be
 * observed by id.
 */
package com.fenvolin.buslineplan.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.fenvolin.buslineplan.model.TravelHistory

@Dao
interface TravelHistoryDao {

    companion object{
        const val TABLE_NAME = "travel_history_table"
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(travelHistory: TravelHistory)

    @Transaction
    @Query("SELECT * FROM $TABLE_NAME ORDER BY date desc LIMIT 0, 5")
    suspend fun getAllTravelHistory() : List<TravelHistory>


    @Transaction
    @Query("DELETE FROM $TABLE_NAME")
    suspend fun deleteAllTravelHistory()

    @Transaction
    @Query("DELETE FROM $TABLE_NAME WHERE date NOT IN (SELECT date FROM $TABLE_NAME ORDER BY date desc LIMIT 0, 5)")
    suspend fun deleteAboveLimit()

    /**
     * Not suspend: Room runs a LiveData query off the main thread and re-emits whenever the table
     * changes, giving null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM $TABLE_NAME WHERE id = :id ORDER BY date desc LIMIT 0, 1")
    fun queryTravel(id:String): LiveData<TravelHistory>

}
