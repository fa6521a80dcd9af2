package com.fenvolin.uniapp

import android.content.Context
import java.io.File

object FileUtil {
    /**
     * Copies the asset to destPath, making its folder, then calls back; a missing asset is logged
     * and not called back.
     */
    fun copyAssets(context: Context, assetName: String, destPath: String, callBack: CodeFileCallBack) {
        try {
            val dest = File(destPath)
            dest.parentFile?.mkdirs()
            // use closes both streams, even on failure. An existing file at destPath is
            // overwritten.
            context.assets.open(assetName).use { input -> dest.outputStream().use { input.copyTo(it) } }
            callBack.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
