/*
 * Room DAO for collected bus lines in collected_line_table, where every query except deleteAll is
 * limited to one appKey. The same lookups come in several forms: LiveData, RxJava Single, suspend
 * and plain blocking calls, so callers pick the threading model. Line and station lookups compare
 * with SQL equality, so a null lineId or collectionStationId matches no row.
 */
package com.fenvolin.buslive.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.fenvolin.buslive.model.CollectedLine

import io.reactivex.rxjava3.core.Single

@Dao
interface CollectedLineDao {

    /**
     * Rows with a higher isTop value come first, then the most recently updated. The LiveData
     * emits again whenever the table changes.
     */
    @Query("SELECT * FROM collected_line_table WHERE appKey = :appKey ORDER BY isTop DESC,updateTime DESC")
    fun getCollectedLineList(appKey: String): LiveData<List<CollectedLine>>

    /**
     * Returns at most 3 rows for a line and station pair. If either id is null, the comparison is
     * NULL and the list comes back empty.
     */
    @Query("SELECT * FROM collected_line_table WHERE lineId = :lineId AND collectionStationId = :collectionStationId AND appKey = :appKey Limit 3")
    fun getCollectedLineList(lineId: String?,
                             collectionStationId: String?, appKey: String): List<CollectedLine>

    @Query("SELECT * FROM collected_line_table WHERE lineId = :lineId AND collectionStationId = :collectionStationId AND appKey = :appKey Limit 3")
    fun getCollectedLine(lineId: String?,
                         collectionStationId: String?, appKey: String): Single<List<CollectedLine>>

    /**
     * Matches isRemind > 0, while getRemindCount counts isRemind != 0, so a negative isRemind is
     * counted there but not listed here.
     */
    @Query("SELECT * FROM collected_line_table WHERE isRemind >0 AND appKey = :appKey")
    fun getRemindLines(appKey: String): Single<List<CollectedLine>>

    @Query("SELECT * FROM collected_line_table WHERE appKey = :appKey limit 3")
    fun getCollectedLinesSimple(appKey: String): List<CollectedLine>

    @Query("SELECT * FROM collected_line_table WHERE appKey = :appKey")
    fun getCollectedLines(appKey: String): Single<List<CollectedLine>>

    /**
     * Only rows whose isRemind is exactly 1 are returned, not every nonzero value.
     */
    @Query("SELECT * FROM collected_line_table WHERE lineId = :lineId AND collectionStationId = :collectionStationId AND appKey = :appKey AND isRemind =1 limit 3")
    suspend fun getRemindLineList(
        lineId: String?,
        collectionStationId: String?, appKey: String
    ): List<CollectedLine>

    @Query("SELECT * FROM collected_line_table WHERE lineId = :lineId AND collectionStationId = :collectionStationId AND appKey = :appKey  AND isRemind =1 limit 3")
    fun getRemindLine(lineId: String?,
                      collectionStationId: String?, appKey: String): Single<List<CollectedLine>>

    /**
     * REPLACE deletes any row whose key conflicts and then inserts the new one, so re-collecting a
     * line overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(collectedLine: List<CollectedLine>)

    @Update
    fun updateCollect(collectedLine: CollectedLine)

    /**
     * Changes every row for the pair in this appKey. A null id updates nothing.
     */
    @Query("UPDATE collected_line_table SET isRemind = :remind WHERE lineId = :lineId AND collectionStationId = :collectionStationId AND appKey = :appKey")
    fun updateRemind(lineId: String?, collectionStationId: String?, remind: Int, appKey: String)

    @Query("SELECT count(*) FROM collected_line_table WHERE isRemind != 0 AND appKey = :appKey")
    fun getRemindCount(appKey: String): Single<Int>

    @Query("SELECT count(*) FROM collected_line_table WHERE isRemind != 0 AND appKey = :appKey")
    fun getRemindCountValue(appKey: String): Int

    /**
     * The subquery ranks rows across all appKeys by updateTime, skips the newest 500 and takes up
     * to 10000 more. Those rows are then deleted only if they belong to this appKey and their
     * lastRecordTime is not today's UTC midnight in milliseconds. For example, with 700 rows in
     * total, rows 501 to 700 are the candidates.
     */
    @Query("DELETE FROM collected_line_table WHERE id in (SELECT id FROM collected_line_table ORDER BY updateTime DESC limit 10000 OFFSET 500) AND lastRecordTime <>CAST(strftime('%s', date('now')) AS INTEGER) * 1000 AND appKey = :appKey")
    fun deleteAboveLimit(appKey: String)

    @Query("DELETE FROM collected_line_table WHERE lineId = :lineId AND collectionStationId = :collectionStationId AND appKey = :appKey")
    fun deleteLine(lineId: String?, collectionStationId: String?, appKey: String)

    /**
     * Clears rows for every appKey.
     */
    @Query("DELETE FROM collected_line_table")
    fun deleteAll()
}
