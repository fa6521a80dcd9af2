package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

/**
 * Reads the card held by an NfcCardReaderManager with the readers it was built with, the first
 * that recognises the card winning (CardReaderChain).
 */
class CardClient private constructor(
    private val nfcManager: NfcCardReaderManager?,
    private val readers: List<IReader>
) {
    /** Blocks on the card; null without a reader manager or when no reader knows the card. */
    @Throws(IOException::class)
    fun execute(): DefaultCardInfo? {
        // Without a reader manager there is no card to read, so no reader runs.
        val manager = nfcManager ?: return null
        // A fresh chain for each call, so every read starts again from the first reader.
        return CardReaderChain(readers).proceed(manager)
    }

    /**
     * Kept by a screen and reused: each build() takes a copy of the readers added so far.
     */
    class Builder {
        private var nfcManager: NfcCardReaderManager? = null
        /**
         * Stays in the builder after build(), so the same readers carry over to the next client
         * until clearReader().
         */
        private val readers = mutableListOf<IReader>()

        fun nfcManager(nfcManager: NfcCardReaderManager): Builder = apply { this.nfcManager = nfcManager }

        fun addReader(reader: IReader): Builder = apply { readers.add(reader) }

        fun clearReader(): Builder = apply { readers.clear() }

        /**
         * toList() copies, so later addReader or clearReader calls leave clients already built
         * unchanged.
         */
        fun build(): CardClient = CardClient(nfcManager, readers.toList())
    }
}
