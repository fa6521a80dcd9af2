package com.fenvolin.nfc.corelib

/**
 * What NfcCardReaderManager reports to its screen, always on the main thread.
 */
interface CardOperatorListener {
    /** A card was tapped and its connection opened (true), or it could not be opened (false). */
    fun onCardConnected(isConnected: Boolean)

    /** The device has no NFC (ExceptionConstant.NFC_NOT_EXIT) or it is switched off (NFC_NOT_ENABLE). */
    fun onException(code: Int, message: String)
}
