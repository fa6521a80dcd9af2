/*
 * Pairs any item with the view-type code a multi-item list adapter reads.
 */
package com.fenvolin.common.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class BaseMultiItemEntity<T>(override val itemType: Int, val item: T) : MultiItemEntity {
}
