package com.fenvolin.buslineplan.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A trip planned, from its start to its end; planning the same trip again replaces its row.
 */
@Entity(tableName = "travel_history_table", primaryKeys = ["startPosition", "endPosition"])
class TravelHistory {
    var id = 0
    var startType = 0
    var endType = 0
    var startLat = 0.0
    var startLng = 0.0
    var endLat = 0.0
    var endLng = 0.0
    var startPosition = ""
    var endPosition = ""
    /**
     * Defaults to 0 until set. It is a Long, so it holds no fractional time; the history is
     * ordered by it.
     */
    @ColumnInfo(name = "date")
    var lastQueryTimes: Long = 0
}
