/*
 * Sends one load command built from tradeDate and mac2 and parses only its response into a
 * JiaoTongBu. Unlike the other readers in this package, it issues no select command of its own.
 * The result holds what parseCardLoad fills in, plus the type.
 */
package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.Commands
import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.Iso7816
import com.fenvolin.nfc.corelib.JiaoTongBu
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

class JTBLoadReader(
    private val tradeDate: String,
    private val mac2: String
) : BaseReader(), IReader {
    @Throws(IOException::class)
    override fun readCard(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo? {
        val jiaoTongBu = JiaoTongBu()
        jiaoTongBu.type = type
        val cardLoad = Iso7816(Commands.load(tradeDate, mac2)) // 圈存
        val commands = mutableListOf<Iso7816>()
        commands.add(cardLoad)
        val vector = executeCommands(
            nfcCardReaderManager, commands
        )
        if (vector == null) {
            return null
        } else {
            // An empty result gives null here instead of failing on vector[0].
            if (vector.size < 1) {
                return null
            } else {
                // A parse failure returns null, so the caller cannot tell it apart from a missing
                // response.
                if (!jiaoTongBu.parseCardLoad(vector[0].resp)) {
                    return null
                }
            }
        }
        return jiaoTongBu
    }

    override val type: Int
        get() = 1

    companion object {
        private const val TAG = "JTBReader"
    }
}
