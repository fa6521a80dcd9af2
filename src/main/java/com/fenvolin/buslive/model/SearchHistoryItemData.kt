/*
 * Wraps a SearchHistory so that a multi-item list adapter takes its view type from mData.type.
 */
package com.fenvolin.buslive.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchHistoryItemData(var mData: SearchHistory) : MultiItemEntity {
    override val itemType: Int
        get() = mData.type
}
