/*
 * Sends a fixed batch of seven commands through executeCommands and parses the responses into one
 * JiaoTongBu object. The batch selects the wallet, reads public data areas 5, 15 and 17, reads two
 * records, and finishes with the load initialisation. The constructor's tradeMoney and terminalNo
 * feed only that last command. Any missing or unparseable response makes the whole read return
 * null.
 */
package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.Commands
import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.Iso7816
import com.fenvolin.nfc.corelib.JiaoTongBu
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

class JTBLoadInitReader(
    private val tradeMoney: String,
    private val terminalNo: String
) : BaseReader(), IReader {
    @Throws(IOException::class)
    override fun readCard(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo? {
        val jiaoTongBu = JiaoTongBu()
        jiaoTongBu.type = type
        val select = Iso7816(Commands.select_jtb_wallet()) // 选钱包文件
        val publicData5 = Iso7816(Commands.publicData5()) // 获取公有信息区5信息
        val publicData15 = Iso7816(Commands.publicData15()) // 获取公有信息区15信息（交通部）0015
        val publicData17 = Iso7816(Commands.publicData17()) // 读公有信息区17（交通部）0017
        val singleTradeRecord = Iso7816(Commands.readRecord(24, 1)) // 读单次交易记录（交通部）
        val riseTicketRecord = Iso7816(Commands.readRecord(25, 7)) // 读取一条圈存交易信息
        val cardLoadInit = Iso7816(Commands.loadInit(tradeMoney, terminalNo)) // 圈存初始化
        // Responses are read back by position, so vector[k] belongs to the k-th command added
        // here. Reordering or inserting commands means shifting every index used below.
        val commands = mutableListOf<Iso7816>()
        commands.add(select)
        commands.add(publicData5)
        commands.add(publicData15)
        commands.add(publicData17)
        commands.add(singleTradeRecord)
        commands.add(riseTicketRecord)
        commands.add(cardLoadInit)
        val vector = executeCommands(
            nfcCardReaderManager, commands
        )
        if (vector == null) {
            return null
        } else {
            // This guards the fixed indices 1 to 6 used below. A shorter result gives null rather
            // than an index exception.
            if (vector.size < 7) {
                return null
            } else {
                // The select response at index 0 is never parsed. Parsing stops at the first
                // failure, which leaves the later fields unset.
                if (!jiaoTongBu.parseCardInfo5(vector[1].resp)) {
                    return null
                }
                if (!jiaoTongBu.parseCardInfo15(vector[2].resp)) {
                    return null
                }
                if (!jiaoTongBu.parseCardInfo17(vector[3].resp)) {
                    return null
                }
                if (!jiaoTongBu.parseSingleTradeRecord(vector[4].resp)) {
                    return null
                }
                if (!jiaoTongBu.parseSingleRechargeRecord(vector[5].resp)) {
                    return null
                }
                if (!jiaoTongBu.parseCardLoadInit(vector[6].resp)) {
                    return null
                }
            }
        }
        return jiaoTongBu
    }

    /**
     * Stamped onto the result at the start of readCard. Every JiaoTongBu-based reader in this
     * package reports 1.
     */
    override val type: Int
        get() = 1

    companion object {
        private const val TAG = "JTBReader"
    }
}
