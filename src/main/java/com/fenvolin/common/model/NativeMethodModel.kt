/*
 * Binds a name to a function reference and its INativeMethods receiver.
 */
package com.fenvolin.common.model

import com.fenvolin.common.bridge.INativeMethods
import kotlin.reflect.KFunction

data class NativeMethodModel(val name:String,val method: KFunction<*>,val target:INativeMethods)
