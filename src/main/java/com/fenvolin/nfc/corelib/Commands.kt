/*
 * Builds the APDUs the readers send: each function either returns a fixed command or splices
 * caller-supplied hex fields into a template. Every result passes through cmd, which turns the hex
 * text into bytes. hex makes the one-byte fields of readRecord, and ByteArrayToHexString turns
 * bytes back into text.
 */
package com.fenvolin.nfc.corelib

import com.fenvolin.common.utils.encrypt.Utils
import java.util.Locale

/**
 * The card commands (APDUs) of the readers, built as hex and sent as bytes.
 */
object Commands {
    /** 选交通部钱包应用（AID A000000632010105） */
    fun select_jtb_wallet(): ByteArray = cmd("00A4040008A000000632010105")

    /** 读公共信息文件0005（卡类型、启用标志） */
    fun publicData5(): ByteArray = cmd("00B0850000")

    /** 读公共信息文件0015（发卡机构、卡号、有效期） */
    fun publicData15(): ByteArray = cmd("00B0950000")

    /** 读管理信息文件0017（城市代码） */
    fun publicData17(): ByteArray = cmd("00B0970000")

    /** 读记录：第recordNo条记录，短文件标识sfi，例如(24, 1)为"00B201C400" */
    fun readRecord(sfi: Int, recordNo: Int): ByteArray =
        cmd("00B2" + hex(recordNo) + hex((sfi shl 3) or 4) + "00")

    /** 读余额：电子钱包（P2=02）或电子存折（P2=01） */
    fun getBalance(isWallet: Boolean): ByteArray = cmd(if (isWallet) "805C000204" else "805C000104")

    /** 圈存初始化：密钥索引01，tradeMoney为8位十六进制金额（分），terminalNo为12位终端号 */
    fun loadInit(tradeMoney: String, terminalNo: String): ByteArray = cmd("805000020B01$tradeMoney$terminalNo")

    /** 圈存：tradeDate为14位交易日期时间yyyyMMddHHmmss，mac2为8位 */
    fun load(tradeDate: String, mac2: String): ByteArray = cmd("805200000B$tradeDate$mac2")

    /** 后台下发的通用指令，原样发出 */
    fun loadCommon(command: String): ByteArray = cmd(command)

    /** 选主目录MF */
    fun select_wht_mf(): ByteArray = cmd("00A40000023F00")

    /** 选住建部钱包目录1001 */
    fun select_zjb_wallet(): ByteArray = cmd("00A40000021001")

    /** 选密钥文件0000 */
    fun select_wht_pwd(): ByteArray = cmd("00A40000020000")

    /**
     * Uppercases with Locale.ROOT so the text has the same case as the command strings here,
     * whatever the device language.
     */
    fun ByteArrayToHexString(bytes: ByteArray): String = Utils.encodeHexString(bytes).uppercase(Locale.ROOT)

    private fun cmd(hex: String): ByteArray = Utils.hexStringToBytes(hex)

    /**
     * Gives two uppercase hex digits for 0..255, e.g. 196 gives C4. Larger values give more digits
     * and negative ones give eight, so callers keep each field within one byte to keep the
     * command's length.
     */
    private fun hex(value: Int): String = String.format(Locale.ROOT, "%02X", value)
}
