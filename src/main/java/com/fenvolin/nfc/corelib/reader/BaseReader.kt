package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.Iso7816
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

/**
 * Sends a reader's commands to the card in order.
 */
abstract class BaseReader {

    /**
     * Stores each reply, status word included, in its command's resp and returns the commands
     * answered with 90 00. The first other status ends the exchange unless that command
     * isContinue, so a shorter list than was sent means the card refused one.
     */
    @Throws(IOException::class)
    protected fun executeCommands(
        nfcCardReaderManager: NfcCardReaderManager,
        commands: List<Iso7816>
    ): List<Iso7816>? {
        val answered = mutableListOf<Iso7816>()
        for (command in commands) {
            // Each reply is kept on its command even when the exchange stops there, so the caller
            // can read the refused status.
            command.resp = nfcCardReaderManager.tranceive(command.cmd)
            val size = command.resp.size
            // The status word is the last two bytes. A reply shorter than two bytes counts as
            // refused.
            val ok = size >= 2 && command.resp[size - 2] == 0x90.toByte() && command.resp[size - 1] == 0.toByte()
            if (!ok && !command.isContinue) {
                break
            }
            // An isContinue command that failed is still added, so the list can hold a command
            // that was not answered 90 00.
            answered.add(command)
        }
        // Never null, although the type allows it; an empty list means the first command was
        // refused.
        return answered
    }
}
