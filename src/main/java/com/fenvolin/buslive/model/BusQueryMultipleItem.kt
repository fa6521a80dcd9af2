/*
 * Defines the integer item-type codes that search result rows report through MultipleItem. They
 * cover section labels, bus lines, stations and POIs, each also in a recent and a history form,
 * plus the show-all and clear-history rows.
 */
package com.fenvolin.buslive.model

import com.fenvolin.common.widget.MultipleItem

interface BusQueryMultipleItem : MultipleItem {
    /**
     * Codes are distinct values from 1 to 12, so a new kind needs an unused number to stay apart
     * from the others.
     */
    companion object {
        /**
         * 结果展示的头部  如（公交线路）
         */
        const val LABEL = 7

        /**
         * 公交线路
         */
        const val BUS_LINE = 1

        /**
         * 公交站
         */
        const val BUS_STATION = 2

        /**
         * 地点POI
         */
        const val POI = 3

        /**
         * 最近搜索公交线路
         */
        const val LAST_BUS_LINE = 4

        /**
         * 最近搜索公交站
         */
        const val LAST_BUS_STATION = 5

        /**
         * 最近搜索POI
         */
        const val LAST_POI = 6

        /**
         * 查询所有
         */
        const val SHOW_ALL = 8

        /**
         * 清除历史
         */
        const val CLEAR_HISTORY = 9

        /**
         * 历史搜索公交线路
         */
        const val HISTORY_BUS_LINE = 10

        /**
         * 历史搜索公交站
         */
        const val HISTORY_BUS_STATION = 11

        /**
         * 历史搜索POI
         */
        const val HISTORY_POI = 12
    }
}
