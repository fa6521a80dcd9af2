package com.fenvolin.common.utils

import com.blankj.utilcode.util.RomUtils

/**
 * A thin wrapper over utilcode's RomUtils, so callers depend on this object only.
 */
object RomUtil {
    /** True on Huawei's EMUI. */
    fun isEmui(): Boolean = RomUtils.isHuawei()
}
