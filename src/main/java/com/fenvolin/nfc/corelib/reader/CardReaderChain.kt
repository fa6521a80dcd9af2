/*
 * Tries each reader in list order and returns the first non-null card info, so earlier readers
 * take precedence; an empty list or all-null results give null.
 */
package com.fenvolin.nfc.corelib.reader

import com.fenvolin.nfc.corelib.DefaultCardInfo
import com.fenvolin.nfc.corelib.NfcCardReaderManager
import java.io.IOException

class CardReaderChain(private val mReaders: List<IReader>) : IReader.Chain {
    @Throws(IOException::class)
    override fun proceed(nfcCardReaderManager: NfcCardReaderManager): DefaultCardInfo? {
        var defaultCardInfo: DefaultCardInfo? = null
        for (reader in mReaders) {
            // An IOException from any reader propagates at once, so the readers after it are not
            // tried.
            defaultCardInfo = reader.readCard(nfcCardReaderManager)
            if (defaultCardInfo != null) {
                break
            }
        }
        return defaultCardInfo
    }

}
