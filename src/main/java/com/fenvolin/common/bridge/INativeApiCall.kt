/*
 * Runs a named bridge command with parameters, optionally reporting a state and JSON string back.
 */
package com.fenvolin.common.bridge

/**
 * <p>JSBridge</p>
 */
interface INativeApiCall {
    fun executeCommand(
        apiName: String,
        param: Map<String, Any?>,
        messageCallBack: ((state: String, JSONString: String) -> Unit)? = null
    )
}
