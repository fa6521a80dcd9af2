package com.fenvolin.common.uni

/**
 * Sends an event from the app to a running mini program.
 */
interface IBridgeEvent {
    /**
     * Both arguments are non-null. Pass an empty string when there is no data.
     */
    fun sendEvent(event: String, data: String)
}
