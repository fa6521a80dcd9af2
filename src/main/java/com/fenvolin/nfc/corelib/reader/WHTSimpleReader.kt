/*
 * Selects MF, the ZJB wallet and the key file, then reads public data area 15 and the balance in
 * one batch. It parses only those last two responses into a WuHanTongCard. Its type of 2 marks the
 * result apart from the JiaoTongBu readers, which report 1.
 */
package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.Commands
import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.Iso7816
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import com.fenvolin.nfc.corelib.WuHanTongCard
import java.io.IOException

/**
 * 武汉通卡，快速读取（无重量读取）
 */
class WHTSimpleReader : BaseReader(), IReader {
    @Throws(IOException::class)
    override fun readCard(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo? {
        val wuHanTongCard = WuHanTongCard()
        wuHanTongCard.type = type
        val selectMf = Iso7816(Commands.select_wht_mf()) // 选MF
        val selectZJBWallet = Iso7816(Commands.select_zjb_wallet()) // 选ZJB钱包文件
        val selectFile = Iso7816(Commands.select_wht_pwd()) // 选密钥文件
        val publicData15 = Iso7816(Commands.publicData15()) // 获取公有信息区15信息（交通部）0015
        val cardBalance = Iso7816(Commands.getBalance(true)) // 余额
        // The order matters because responses are taken by index: 3 is public data 15 and 4 is the
        // balance.
        val commands = mutableListOf<Iso7816>()
        commands.add(selectMf)
        commands.add(selectZJBWallet)
        commands.add(selectFile)
        commands.add(publicData15)
        commands.add(cardBalance)
        val vector = executeCommands(
            nfcCardReaderManager, commands
        )
        if (vector == null) {
            return null
        } else {
            // This guards index 4. The three select responses at indices 0 to 2 are counted but
            // not parsed.
            if (vector.size < 5) {
                return null
            } else {
                if (!wuHanTongCard.parseCardInfo15(vector[3].resp)) {
                    return null
                }
                // A balance parse failure returns null even though public data 15 has already been
                // parsed.
                if (!wuHanTongCard.parseCardBalance(vector[4].resp)) {
                    return null
                }
            }
        }
        return wuHanTongCard
    }

    override val type: Int
        get() = 2

    companion object {
        private const val TAG = "WHTReader"
    }

}
