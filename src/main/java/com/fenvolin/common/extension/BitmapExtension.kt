/*
 * Encodes a bitmap as lossless PNG bytes in memory and, by default, recycles it after compression,
 * so it becomes unusable afterwards.
 */
package com.fenvolin.common.extension

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

/**
 * @param needRecycle 是否需要回收
 */
fun Bitmap.toByteArray(needRecycle: Boolean = true): ByteArray {
    ByteArrayOutputStream().apply {
        compress(Bitmap.CompressFormat.PNG, 100, this)
        if (needRecycle) {
            recycle()
        }
        return toByteArray()
    }
}
