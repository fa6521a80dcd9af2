/*
 * Defines what a mini-app engine provides, so UniApp can find it through ServiceLoader and
 * delegate to it.
 */
package com.fenvolin.common.uni

import org.json.JSONObject

interface UniAppService : IBridgeEvent {
    fun init()

    fun openUniMP(appId : String,page : String? = null, arguments: JSONObject? = null)

    fun uploadMiniApp(url:String,onUploadActionCallback: OnUploadActionCallback?)

}
