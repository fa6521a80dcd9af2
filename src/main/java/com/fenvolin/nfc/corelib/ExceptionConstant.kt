/*
 * Maps the two NFC error codes to messages in a SparseArray that is filled once at initialization.
 */
package com.fenvolin.nfc.corelib

import android.util.SparseArray

object ExceptionConstant {

    const val NFC_NOT_EXIT = 0

    const val NFC_NOT_ENABLE = 1

    internal val mNFCException = SparseArray<String>()

    init {
        mNFCException.put(NFC_NOT_EXIT, "do not support nfc")
        mNFCException.put(NFC_NOT_ENABLE, "do not open nfc")
    }
}
