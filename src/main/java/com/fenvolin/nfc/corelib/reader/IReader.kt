package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

/**
 * One way of reading a card; null means this card is not one it can read.
 */
interface IReader {
    /**
     * Runs on whatever card is present, so a card of another kind has to give null.
     */
    @Throws(IOException::class)
    fun readCard(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo?

    /** The kind of card it reads, copied into DefaultCardInfo.type. */
    val type: Int

    /**
     * proceed hands the same card on to the readers; the result is null when none reads it.
     */
    interface Chain {
        @Throws(IOException::class)
        fun proceed(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo?
    }
}
