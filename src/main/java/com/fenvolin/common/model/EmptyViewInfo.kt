package com.fenvolin.common.model

import com.fenvolin.common.R

/**
 * desc   : 空页面配置信息
 */
data class EmptyViewInfo(
    val imageResId: Int = R.drawable.common_icon_empty,
    val emptyTitle: String = "暂无数据",
    val emptyContent: String = "请稍后重试",
)
