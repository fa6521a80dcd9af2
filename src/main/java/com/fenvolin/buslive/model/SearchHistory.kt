package com.fenvolin.buslive.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 搜索记录：type 1 a line, 2 a station, 3 a place; id is the line id, the station id or the place's
 * title, so searching the same thing again replaces its row.
 */
@Entity(tableName = "search_history_table")
class SearchHistory {
    /**
     * One key holds line ids, station ids and place titles alike. Type tells how to read it.
     */
    @PrimaryKey
    var id: String = ""

    var type: Int = 0
    var appKey: String? = null
    var title: String? = null
    var keyWord: String? = null
    var desc: String? = null
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Used for places. Stays 0.0 when not set.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0

    /** When it was last searched, in milliseconds; the history is ordered by it. */
    @ColumnInfo(name = "updateTime")
    var searchTime: Long = 0
}
