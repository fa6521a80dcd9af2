/*
 * Forwards setup, mini-app opening, uploads and bridge events to the UniAppService provider found
 * through CommonServiceLoader. The lookup runs once, on first use of this object, and every call
 * does nothing when no provider exists.
 */
package com.fenvolin.common.uni

import org.json.JSONObject

object UniApp : IBridgeEvent {

    private val appEngine = CommonServiceLoader.load(UniAppService::class)
    fun init() {
        appEngine?.init()
    }

    /**
     * @param appId uni appid
     * @param page 页面路径
     * @param arguments 参考uniapp文档参数样式
     */
    fun openUniMP(appId: String, page: String? = null, arguments: JSONObject? = null) {
        appEngine?.openUniMP(appId, page, arguments)
    }

    fun uploadApp(detail: String, onUploadActionCallback: OnUploadActionCallback? = null){
        // detail is handed over as the url argument of uploadMiniApp.
        appEngine?.uploadMiniApp(detail, onUploadActionCallback)
    }

    override fun sendEvent(event: String, data: String) {
        appEngine?.sendEvent(event,data)
    }
}
