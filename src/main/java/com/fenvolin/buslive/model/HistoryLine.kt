package com.fenvolin.buslive.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 浏览过的线路：one row per line, so viewing a line again replaces its row and moves it to the top.
 */
@Entity(tableName = "history_line_table")
class HistoryLine {
    /**
     * Stored as column "id". Being the key, it keeps one row per line.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    var lineId: String = ""

    var appKey: String? = null
    var lineName: String? = null
    var startStation: String? = null
    var endStation: String? = null
    var price: String? = null
    var startTime: String? = null
    var endTime: String? = null

    /** When the line was last viewed, in milliseconds; the history is ordered by it. */
    @ColumnInfo(name = "updateTime")
    var viewTime: Long = 0
}
