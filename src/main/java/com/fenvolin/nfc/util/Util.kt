package com.fenvolin.nfc.util

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.utils.encrypt.SM4PaddingUtils
import com.fenvolin.common.utils.encrypt.Utils
import java.util.Locale

object Util {

    /** Upper-case hex of the bytes: {0x90, 0x00} -> "9000". */
    fun byteArrayToHexString(bytes: ByteArray): String = Utils.encodeHexString(bytes).uppercase(Locale.ROOT)

    /** The length bytes from offset as one unsigned big-endian number: ({0x00, 0x01, 0x2C}, 1, 2) -> 300. */
    fun hexToInt(bytes: ByteArray, offset: Int, length: Int): Int {
        var value = 0
        for (i in offset until offset + length) {
            // Masking with 0xFF makes byte 0xFF add 255 instead of -1. Beyond four bytes, the high
            // bytes shift out of the Int.
            value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        }
        return value
    }

    /**
     * The request as the order service takes it: its JSON encrypted with SM4 (ECB, the app's key)
     * as hex under "decryptData", beside the common parameters.
     */
    fun encodeToSm4(request: Any): Map<String, Any> {
        // The JSON is UTF-8 encoded and then hex-encoded, and it is that hex that gets encrypted.
        val plain = Utils.encodeHexString(request.toJson().toByteArray(Charsets.UTF_8))
        // A null cipher is sent as an empty decryptData, so the request still goes out.
        val cipher = SM4PaddingUtils.encryptData_ECB(SM4PaddingUtils.GLOBAL_SM4_KEY, plain) ?: ""
        return BaseRequestParam().addCommonParamWithMap(mapOf("decryptData" to cipher))
    }

    /** Opens the system's NFC settings. */
    fun intentToNfcSetting(context: Context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context has to be an Activity.
        context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}
