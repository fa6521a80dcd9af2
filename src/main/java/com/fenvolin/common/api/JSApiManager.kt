/*
 * A lazily created singleton that routes a named command from script code to a registered native
 * method.
 */
package com.fenvolin.common.api

import com.fenvolin.common.bridge.INativeApiCall
import com.fenvolin.common.bridge.NativeMethods

class JSApiManager private constructor(): INativeApiCall {

    override fun executeCommand(
        apiName: String,
        param: Map<String, Any?>,
        messageCallBack: ((code: String, msg: String) -> Unit)?
    ) {
        // Throws if NativeMethods returns no instance. An unregistered apiName, or an entry with
        // no method, is silently dropped and the callback never fires.
        val methodModel = NativeMethods.getInstance()!!.getCommands().get(apiName)
        if (methodModel != null) {
            val method = methodModel.method
            if (method != null) {
                method.call(methodModel.target, param, messageCallBack)
            }
        }
    }

    private object HOLDER {
        val INSTANCE = JSApiManager()
    }

    companion object {
        val instance: JSApiManager
            get() = HOLDER.INSTANCE
    }
}
