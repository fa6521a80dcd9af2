package com.fenvolin.common.core

import android.os.Message
import androidx.lifecycle.LifecycleOwner

/**
 * The target of a SafelyHandler: it handles the messages while its lifecycle is alive.
 */
interface IHandleMessage : LifecycleOwner {
    fun handleMessage(msg: Message)
}
