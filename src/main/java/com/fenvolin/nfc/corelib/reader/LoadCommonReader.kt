/*
 * Sends each caller-supplied command string to the card one at a time through tranceive and logs
 * each request and response. The hex responses are joined into a JSON-style string array stored in
 * outApduRequest. No response is parsed or checked, so a status error still comes back inside the
 * array.
 */
package com.fenvolin.nfc.corelib.reader

import com.fenvolin.common.utils.LogUtil
import com.fenvolin.nfc.corelib.Commands
import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.JiaoTongBu
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

/**
 * 通用读卡, 需要@kotlin.jvm.Throws(IOException::class)
 */
class LoadCommonReader(private val commands: List<String>?) : BaseReader(), IReader {
    @Throws(IOException::class)
    override fun readCard(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo? {
        val jiaoTongBu = JiaoTongBu()
        jiaoTongBu.type = type
        // A null or empty list returns null before anything is sent to the card.
        if (commands.isNullOrEmpty()) {
            return null
        }
        val apduResponseJsonSB = StringBuilder()
        for (i in commands.indices) {
            val command = commands[i]
            val cmd = Commands.loadCommon(command)
            LogUtil.d("请求指令:" + Commands.ByteArrayToHexString(cmd))
            // Each command is sent immediately, so an IOException partway through loses the
            // responses already gathered in the builder.
            val resp = nfcCardReaderManager.tranceive(cmd) // 请求返回
            val hexResp = Commands.ByteArrayToHexString(resp)
            LogUtil.d("响应结果: $hexResp")
            // 将各条响应拼成 JSON 字符串数组
            if (commands.size == 1) {
                apduResponseJsonSB.append("[\"").append(hexResp).append("\"]")
            } else {
                if (i == 0) {
                    apduResponseJsonSB.append("[\"").append(hexResp).append("\",")
                } else if (i == commands.size - 1) {
                    apduResponseJsonSB.append("\"").append(hexResp).append("\"]")
                } else {
                    apduResponseJsonSB.append("\"").append(hexResp).append("\",")
                }
            }
        }
        jiaoTongBu.outApduRequest = apduResponseJsonSB.toString()
        return jiaoTongBu
    }

    override val type: Int
        get() = 1

    companion object {
        private const val TAG = "JTBReader"
    }

}
