/*
 * Application class that runs BaseApp startup, then initialises MMKV storage.
 */
package com.fenvolin.shijiazhuang.core

import com.fenvolin.common.base.BaseApp
import com.tencent.mmkv.MMKV

class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // MMKV has to be initialised before any MMKV instance is opened.
        MMKV.initialize(this)
    }

    companion object {
        fun exit() {
            exitApp()
        }
    }
}
