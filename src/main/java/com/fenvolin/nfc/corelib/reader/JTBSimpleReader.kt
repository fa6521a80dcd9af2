/*
 * Runs four commands in one batch: select the wallet, read public data areas 5 and 15, and get the
 * balance. It then parses the last three responses into a JiaoTongBu. No records are read and no
 * load command is sent. Null comes back if the batch result is null, too short or fails any parse.
 */
package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.Commands
import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.Iso7816
import com.fenvolin.nfc.corelib.JiaoTongBu
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

/**
 * 交通部卡，快速读取（无重量读取）
 */
class JTBSimpleReader : BaseReader(), IReader {
    @Throws(IOException::class)
    override fun readCard(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo? {
        val jiaoTongBu = JiaoTongBu()
        jiaoTongBu.type = type
        val select = Iso7816(Commands.select_jtb_wallet()) // 选钱包文件
        val publicData5 = Iso7816(Commands.publicData5()) // 获取公有信息区5信息
        val publicData15 = Iso7816(Commands.publicData15()) // 获取公有信息区15信息（交通部）0015
        val cardBalance = Iso7816(Commands.getBalance(true)) // 余额
        val commands = mutableListOf<Iso7816>()
        commands.add(select)
        commands.add(publicData5)
        commands.add(publicData15)
        commands.add(cardBalance)
        val vector = executeCommands(
            nfcCardReaderManager, commands
        )
        if (vector == null) {
            return null
        } else {
            // This guards indices 1 to 3 below. The select response at index 0 is counted but
            // never parsed.
            if (vector.size < 4) {
                return null
            } else {
                // The parses run in order and stop at the first false. A balance failure therefore
                // still discards the already parsed public data.
                if (!jiaoTongBu.parseCardInfo5(vector[1].resp)) {
                    return null
                }
                if (!jiaoTongBu.parseCardInfo15(vector[2].resp)) {
                    return null
                }
                if (!jiaoTongBu.parseCardBalance(vector[3].resp)) {
                    return null
                }
            }
        }
        return jiaoTongBu
    }

    /**
     * The same type value as the other JiaoTongBu readers, which separates them from the reader
     * that returns 2.
     */
    override val type: Int
        get() = 1

    companion object {
        private const val TAG = "JTBReader"
    }
}
