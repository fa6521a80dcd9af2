package com.fenvolin.common.base

import com.fenvolin.common.widget.TitleBar

/**
 * How a screen asks for its title bar: getTitleBarType 0 = none, 1 = over the content, else above it.
 */
interface ITitleBar {
    /**
     * Each screen builds its own bar.
     */
    fun createTitleBar(): TitleBar

    fun getTitleBarMode(): Int

    fun getDefaultTitle(): String

    fun getTitleBarType(): Int
}
