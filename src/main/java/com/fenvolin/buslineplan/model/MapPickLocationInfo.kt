package com.fenvolin.buslineplan.model

/**
 * 地图选点信息
 */
data class MapPickLocationInfo(
    /**
     * 顶部提示文字
     */
    var tips: String = "将此处设为终点：",

    /**
     * 标题
     */
    var title: String = "",

    /**
     * 具体位置
     */
    var detail: String = "",

    var buttonText: String = "设为终点"

)
