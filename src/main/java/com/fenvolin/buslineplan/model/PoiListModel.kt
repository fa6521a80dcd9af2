/*
 * Holds a possibly null list of PoiItem results, marked history by default.
 */
package com.fenvolin.buslineplan.model

import com.amap.api.services.core.PoiItem

data class PoiListModel(
    val isHistory: Boolean = true,
    val data: List<PoiItem>?
)
