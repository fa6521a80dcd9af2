package com.fenvolin.common.utils

import android.content.Context
import java.io.File

object FileUtil {
    /**
     * A folder of the app's cache, on external storage when it is mounted; null when it cannot be
     * made.
     */
    fun getDiskCacheDir(context: Context, uniqueName: String): File? {
        // externalCacheDir is null when external storage is unavailable, so the internal cache is
        // used instead.
        val cacheRoot = context.externalCacheDir ?: context.cacheDir
        val dir = File(cacheRoot, uniqueName)
        return if (dir.exists() || dir.mkdirs()) dir else null
    }
}
