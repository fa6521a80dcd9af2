package com.fenvolin.common.widget

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An item of a list with several row types; its itemType picks the row layout.
 */
interface MultipleItem : MultiItemEntity
