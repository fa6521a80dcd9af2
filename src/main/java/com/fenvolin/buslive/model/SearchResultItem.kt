/*
 * Holds one row of a mixed search result list. itemType returns the constructor's mItemType, which
 * is meant to be one of the seven TYPE constants, and data is an untyped payload that readers cast
 * themselves.
 */
package com.fenvolin.buslive.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchResultItem(var mItemType: Int) : MultiItemEntity{
    companion object {
        const val TYPE_POI_TITLE = 1
        const val TYPE_STATION_TITLE = 2
        const val TYPE_LINE_TITLE = 3
        const val TYPE_POI = 4
        const val TYPE_STATION = 5
        const val TYPE_LINE = 6
        const val TYPE_DIVIDER = 7
    }

    var data: Any? = null

    override val itemType: Int
        get() = mItemType
}
