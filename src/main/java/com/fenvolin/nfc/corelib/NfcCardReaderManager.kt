package com.fenvolin.nfc.corelib

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.fenvolin.common.utils.encrypt.Utils
import java.io.IOException

/**
 * The phone's NFC for one screen: while the screen is in front it waits for a card in reader mode,
 * opens an IsoDep connection to the card that is tapped and sends it commands. The screen hands on
 * its lifecycle calls and the intents it receives.
 */
class NfcCardReaderManager private constructor(
    private val activity: Activity,
    private val enableSound: Boolean
) {
    /**
     * Null on a device without NFC, which is why each lifecycle call checks it first.
     */
    private val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(activity)
    private var listener: CardOperatorListener? = null
    /**
     * The one open card connection. It is null before the first tap, after close() and after a
     * failed connect, and tranceive then throws.
     */
    private var isoDep: IsoDep? = null

    fun setOnCardOperatorListener(listener: CardOperatorListener) {
        this.listener = listener
    }

    /** A screen opened by tapping a card gets that card's tag with its intent. */
    fun onCreate(intent: Intent?) {
        onNewIntent(intent)
    }

    /** Each time the screen shows, reports a device without NFC or with NFC switched off. */
    fun onStart() {
        val adapter = nfcAdapter
        val code = when {
            adapter == null -> ExceptionConstant.NFC_NOT_EXIT
            !adapter.isEnabled -> ExceptionConstant.NFC_NOT_ENABLE
            else -> return
        }
        listener?.onException(code, ExceptionConstant.mNFCException.get(code))
    }

    fun onResume() {
        val adapter = nfcAdapter ?: return
        if (!adapter.isEnabled) return
        // SKIP_NDEF_CHECK spares the card an NDEF probe, since only raw IsoDep commands are sent.
        var flags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
        if (!enableSound) {
            flags = flags or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
        }
        // Reader mode holds only while the screen is resumed; onPause turns it off. connect()
        // reports back through runOnUiThread, so the listener runs on the main thread whichever
        // thread calls this.
        adapter.enableReaderMode(activity, { tag -> connect(tag) }, flags, null)
    }

    fun onPause() {
        val adapter = nfcAdapter ?: return
        if (adapter.isEnabled) adapter.disableReaderMode(activity)
    }

    fun onDestroy() {
        // The card is closed before the listener is dropped, so no connection outlives the screen.
        close()
        listener = null
    }

    fun onNewIntent(intent: Intent?) {
        // Intents without a tag, such as an ordinary launch, leave the current connection as it
        // is.
        val tag: Tag = intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG) ?: return
        connect(tag)
    }

    /** Sends a command to the card and returns its reply, status word included. */
    @Throws(IOException::class)
    fun tranceive(command: ByteArray): ByteArray {
        val card = isoDep ?: throw IOException("no card")
        return card.transceive(command)
    }

    /** The command as hex, e.g. "805C000204". */
    @Throws(IOException::class)
    fun tranceive(command: String): ByteArray = tranceive(Utils.hexStringToBytes(command))

    private fun connect(tag: Tag) {
        // Any previous card is closed first, so a new tap never leaves two connections open.
        close()
        val card = IsoDep.get(tag)
        val connected = try {
            // IsoDep.get gives null for a tag without IsoDep; that counts as not connected, like a
            // failed connect.
            card?.connect()
            card != null
        } catch (e: IOException) {
            false
        }
        // On failure the field stays null, so later commands throw instead of reaching a stale
        // card.
        isoDep = if (connected) card else null
        activity.runOnUiThread { listener?.onCardConnected(connected) }
    }

    private fun close() {
        try {
            isoDep?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Cleared even when close throws, so the old card is never reused.
        isoDep = null
    }

    class Builder(private val activity: Activity) {
        /**
         * Sound is on unless the builder turns it off.
         */
        private var enableSound = true

        /** Whether the phone beeps when a card is found. */
        fun enableSound(enableSound: Boolean): Builder = apply { this.enableSound = enableSound }

        fun build(): NfcCardReaderManager = NfcCardReaderManager(activity, enableSound)
    }
}
