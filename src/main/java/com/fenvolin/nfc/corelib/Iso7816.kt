/*
 * Holds one command and its lateinit response; reading resp before it is assigned throws.
 */
package com.fenvolin.nfc.corelib

class Iso7816 @JvmOverloads constructor(var cmd: ByteArray, val isContinue: Boolean = false) {
    lateinit var resp: ByteArray

}
