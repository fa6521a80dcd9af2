package com.fenvolin.buslineplan.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 地点搜索记录：a place picked from a search, by its name (address) and its address line
 * (addressName), so picking the same place again replaces its row.
 */
@Entity(tableName = "search_poi_history_table")
class SearchPoiHistory {
    /**
     * address alone identifies a row, so two places with the same name share one row.
     */
    @PrimaryKey
    var address: String = ""

    var addressName: String? = null
    var lat = 0.0
    var lng = 0.0

    /** When it was last picked, in milliseconds; the history is ordered by it. */
    @ColumnInfo(name = "date")
    var lastQueryTimes: Long = 0
}
