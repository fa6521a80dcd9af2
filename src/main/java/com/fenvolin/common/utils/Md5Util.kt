/*
 * Turns a string's MD5 digest into hex: getMD5 digests the bytes, bytesToHex renders them in
 * uppercase, and getMD5 lowercases the result, returning empty text if digesting throws.
 */
package com.fenvolin.common.utils

import java.security.MessageDigest

object Md5Util {
    /**
     * MD5加密
     */
    fun getMD5(message: String): String {
        var md5str = ""
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            val md = MessageDigest.getInstance("MD5")
            // 计算后获得字节数组
            val bytes = md.digest(message.toByteArray())
            // 把数组每一字节换成16进制连成md5字符串
            md5str = bytesToHex(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return md5str.lowercase()
    }

    /**
     * 字节数组转大写16进制字符串
     */
    fun bytesToHex(bytes: ByteArray): String {
        val buf = StringBuffer()
        for (i in bytes.indices) {
            // Negative bytes map into 0..255, e.g. -1 becomes 255, "ff"; 10 gives "a", which is
            // padded to "0a", so each byte yields two digits.
            var token = Integer.toHexString(if (bytes[i] < 0) 256 + bytes[i].toInt() else bytes[i].toInt())
            if (token.length < 2) buf.append("0")
            buf.append(token)
        }
        return buf.toString().uppercase()
    }
}
