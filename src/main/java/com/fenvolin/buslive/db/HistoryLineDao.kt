/*
 * Room DAO for recently viewed lines in history_line_table. Reads and trims are limited to one
 * appKey.
 */
package com.fenvolin.buslive.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.fenvolin.buslive.model.HistoryLine

import io.reactivex.rxjava3.core.Single

@Dao
interface HistoryLineDao {

    /**
     * Returns the six most recently updated entries.
     */
    @Query("SELECT * FROM history_line_table WHERE appKey = :appKey ORDER BY updateTime DESC LIMIT 6")
    fun getHistoryLines(appKey: String): Single<List<HistoryLine>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyLine: HistoryLine)

    /**
     * Keeps the 500 newest rows for this appKey and deletes its older ones. For example, 520 rows
     * remove the oldest 20, and other appKeys stay untouched.
     */
    @Query("DELETE FROM history_line_table WHERE id NOT IN (SELECT id FROM history_line_table WHERE appKey = :appKey ORDER BY updateTime DESC LIMIT  500) AND appKey = :appKey")
    fun deleteAboveLimit(appKey: String)

    @Query("DELETE FROM history_line_table  WHERE appKey = :appKey")
    fun deleteAll(appKey:String)

}
