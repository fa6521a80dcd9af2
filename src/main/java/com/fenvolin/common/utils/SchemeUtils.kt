/*
 * Routes the app's jump targets to the right screen or external app. The `startPage` overloads
 * turn config, operation and news blocks into a URL and pass it to `startCommonJump`.
 * `startCommonJump` applies login gates, then chooses a handler by URL prefix: web view, uni
 * mini-program, WeChat mini-program, or native ARouter route. Native URLs are resolved against the
 * string properties of `RouteConfig` through reflection. `splitForMap` appends the merged query
 * data that the mini-program handlers pass on.
 */
package com.fenvolin.common.utils

import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.NewsBlock
import com.fenvolin.common.model.OperateBlock
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.common.uni.UniApp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.jvm.JvmStatic
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible

object SchemeUtils {

    /**
     * Prefixes that `startCommonJump` tests in a fixed order: http/https first, then
     * `JUMP_UNIAPP`, then `JUMP_WXMINIAPP`. Anything else is treated as native.
     */
    private const val JUMP_UNIAPP = "shijiazhuang://uniapp"

    private const val JUMP_WXMINIAPP = "shijiazhuang://wxminiapp"

    private const val JUMP_HTTPS = "https://"

    private const val JUMP_HTTP = "http://"

    private const val JUMP_NATIVE_SCHEME = "shijiazhuang://start"

    /**
     * Query keys read from jump URLs. `appId` and `page` are taken out for mini-programs, and
     * `auth=1` forces login before any jump.
     */
    private const val APP_ID = "appId"

    private const val PAGE = "page"

    private const val AUTH = "auth"

    /**
     * A null block is ignored. Login is required only when `isNeedLogin` is exactly 1, and a blank
     * `detailUrl` shows the placeholder toast instead of jumping.
     */
    fun startPage(block: ConfigBlock?) {
        block ?: return

        if (block.isNeedLogin == 1 && !UserInfoManager.isLogin()) {
            LoginHelper.startLogin()
            return
        }

        val detailUrl = block.detailUrl ?: ""
        if (detailUrl.isEmpty()) {
            ToastUtil.showShort("功能建设中，敬请期待")
            return
        }

        // The NFC index page is not opened as given. It is redirected to the native `/nfc/nfcHome`
        // route, and that route also requires login.
        if (SchemeUtils.getPageFromUrl(detailUrl) == "pageCustom/nfcIndex/nfcIndex") {
            SchemeUtils.startCommonJump("/nfc/nfcHome", true)
        } else {
            SchemeUtils.startCommonJump(detailUrl)
        }
    }

    /**
     * Works like the config overload, except that login is forced only when the caller marks the
     * block as a coupon.
     */
    fun startPage(block: OperateBlock?, isCoupon: Boolean) {
        block ?: return

        if (isCoupon && !UserInfoManager.isLogin()) {
            LoginHelper.startLogin()
            return
        }
        val jumpUrl = block.jumpUrl ?: ""
        if (jumpUrl.isEmpty()) {
            ToastUtil.showShort("功能建设中，敬请期待")
            return
        }
        if (SchemeUtils.getPageFromUrl(jumpUrl) == "pageCustom/nfcIndex/nfcIndex") {
            SchemeUtils.startCommonJump("/nfc/nfcHome", true)
        } else {
            SchemeUtils.startCommonJump(jumpUrl)
        }
    }

    /**
     * If `jumpType` is 1, the news opens in the native message detail screen, with id, title and
     * content passed as route params. Any other or null `jumpType` treats `content` as the URL and
     * passes the title for the web view.
     */
    fun startPage(block: NewsBlock?, params: HashMap<String, Any>? = null) {
        block ?: return
        if (block.jumpType ?: 0 == 1) {
            val map = HashMap<String, Any>()
            block.id?.let {
                map["news_id"] = it
            }
            block.title?.let {
                map["news_title"] = it
            }
            block.content?.let {
                map["news_content"] = it
            }
            SchemeUtils.startCommonJump("/app/messageDetail", false, map)
        } else {
            val map = HashMap<String, Any>()
            block.title?.let {
                map["web_view_title"] = it
            }
            SchemeUtils.startCommonJump(block.content, false, map)
        }
    }

    /**
     * Returns the raw value after the first `page=` up to the next `&`, or null if there is none.
     * For example, `...&page=pageCustom/nfcIndex/nfcIndex` yields `pageCustom/nfcIndex/nfcIndex`.
     * The value is not URL-decoded.
     */
    private fun getPageFromUrl(url: String): String? {
        val result = Regex("page=([^&]+)").find(url) ?: return null
        return try {
            result.groupValues[1]
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun startCommonJump(
        detailUrl: String?,
        isNeedLogin: Boolean = false,
        params: HashMap<String, Any>? = null
    ) {
        // The caller's login flag is checked before the URL. So a login-required jump with an
        // empty URL still starts login rather than showing the toast.
        if (isNeedLogin && !UserInfoManager.isLogin()) {
            LoginHelper.startLogin()
            return
        }

        if (detailUrl.isNullOrEmpty()) {
            ToastUtil.showShort("功能建设中，敬请期待")
            return
        }
        // Surrounding spaces are trimmed only for the prefix tests below. Each handler still
        // receives the original `detailUrl`.
        val jumpUrl = detailUrl.trim()
        Uri.parse(jumpUrl)?.run {
            // An `auth=1` query parameter gates the jump on login, whatever the caller passed for
            // `isNeedLogin`.
            if (getQueryParameter(AUTH) == "1" && !UserInfoManager.isLogin()) {
                LoginHelper.startLogin()
                return
            }
            when {
                jumpUrl.startsWith(JUMP_HTTP) || jumpUrl.startsWith(JUMP_HTTPS) -> {
                    startH5Url(detailUrl, params)
                }
                jumpUrl.startsWith(JUMP_UNIAPP) -> {
                    startUniApp(detailUrl, params)
                }
                jumpUrl.startsWith(JUMP_WXMINIAPP) -> {
                    startWxMiniApp(detailUrl, params)
                }
                else -> {
                    startNativeUrl(detailUrl, params)
                }
            }
        }
    }

    private fun startH5Url(
        detailUrl: String,
        params: HashMap<String, Any>?
    ) {
        val uri = Uri.parse(detailUrl)
        var webTitle = ""
        // A non-empty string title in `params` wins. Otherwise the first `web_view_title` query
        // parameter of the URL is used, and the title stays empty if neither exists.
        if (!params.isNullOrEmpty() && params["web_view_title"] is String && !TextUtils.isEmpty(
                params["web_view_title"] as String
            )
        ) {
            webTitle = params["web_view_title"] as String
        } else if (!uri.queryParameterNames.isNullOrEmpty()) {
            for (it in uri.queryParameterNames) {
                if ("web_view_title" == it) {
                    webTitle = uri.getQueryParameter(it) ?: ""
                    break
                }
            }
        }
        ARouter.getInstance().build("/webview/webview")
            .withString("web_view_url", uri.toString())
            .withString("web_view_title", webTitle)
            .navigation()
    }

    private fun startNativeUrl(
        detailUrl: String,
        params: HashMap<String, Any>?
    ) {
        // `transferNativeUrl` returns an empty string when no `RouteConfig` value matches. In that
        // case the jump is dropped without any message.
        val path = transferNativeUrl(detailUrl)
        if (TextUtils.isEmpty(path)) {
            return
        }

        val uri = Uri.parse(path)
        val queryMap = HashMap<String, Any?>()
        if (!uri.queryParameterNames.isNullOrEmpty()) {
            for (paramName in uri.queryParameterNames) {
                // URL query values go in first, and then caller params overwrite any same-named
                // keys. The whole map reaches the target as one serializable extra, not as
                // separate extras.
                queryMap[paramName] = uri.getQueryParameter(paramName)
            }
        }
        if (!params.isNullOrEmpty()) {
            params.forEach { (key, value) ->
                queryMap[key] = value
            }
        }
        // The route is the URI's path only. The query part has already been copied into
        // `queryMap`.
        ARouter.getInstance()
            .build(uri.path)
            .withSerializable(
                "route_params_map",
                queryMap
            )
            .navigation()
    }

    private fun startUniApp(
        detailUrl: String,
        params: HashMap<String, Any>?
    ) {
        val uri = Uri.parse(detailUrl)
        val queryMap = HashMap<String, Any>()
        var mAppId = ""
        var mPage = ""
        // `appId` and `page` are pulled out, and every other query parameter is kept for
        // forwarding. For example, `?appId=A&page=p/index&x=1` gives app `A`, page `p/index` and
        // `{x=1}`.
        if (!uri.queryParameterNames.isNullOrEmpty()) {
            for (paramName in uri.queryParameterNames) {
                when (paramName) {
                    APP_ID -> {
                        mAppId = uri.getQueryParameter(paramName) ?: ""
                    }
                    PAGE -> {
                        mPage = uri.getQueryParameter(paramName) ?: ""
                    }
                    else -> {
                        queryMap[paramName] = uri.getQueryParameter(paramName) ?: ""
                    }
                }
            }
        }

        // Both an app id and a page are required. Otherwise the call returns silently.
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mPage)) return
        // URL query params are appended first, then caller params. With params `{y=2}`, the
        // example gives `p/index?x=1&y=2`. The order of pairs from the same map follows HashMap
        // iteration.
        var extraData = splitForMap(mPage, queryMap)
        extraData = splitForMap(extraData, params)
        UniApp.openUniMP(mAppId, extraData)
    }

    private fun startWxMiniApp(
        detailUrl: String,
        params: HashMap<String, Any>?
    ) {
        val uri = Uri.parse(detailUrl)
        val queryMap = HashMap<String, Any>()
        var mAppID = ""
        var mPage = ""
        if (!uri.queryParameterNames.isNullOrEmpty()) {
            for (paramName in uri.queryParameterNames) {
                when (paramName) {
                    APP_ID -> {
                        mAppID = uri.getQueryParameter(paramName) ?: ""
                    }
                    PAGE -> {
                        mPage = uri.getQueryParameter(paramName) ?: ""
                    }
                    else -> {
                        queryMap[paramName] = uri.getQueryParameter(paramName) ?: ""
                    }
                }
            }
        }

        // Parsing follows `startUniApp`, so the same `appId`/`page` requirement and param merge
        // apply.
        if (TextUtils.isEmpty(mAppID) || TextUtils.isEmpty(mPage)) return
        var extraData = splitForMap(mPage, queryMap)
        extraData = splitForMap(extraData, params)

        val api: IWXAPI =
            WXAPIFactory.createWXAPI(BaseApp.appContext, "YOUR_WECHAT_APP_ID")
        // When WeChat is not installed, a failure toast is shown and no request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("打开微信小程序失败")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        // The `appId` query value is used as the mini-program user name, and the merged page
        // string becomes its launch path.
        req.userName = mAppID
        req.path = extraData
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }

    @Suppress("unused")
    @JvmStatic
    fun splitForMap(url: String, params: HashMap<String, Any>? = null): String {
        // An empty base URL returns an empty string even when params are given.
        if (TextUtils.isEmpty(url)) return ""
        var str: StringBuffer? = null

        if (!params.isNullOrEmpty()) {
            params.forEach { (key, value) ->
                if (!TextUtils.isEmpty(key)) {
                    // The first pair is prefixed with `?` if the URL has no query yet, or with `&`
                    // otherwise. Later pairs always use `&`. Pairs with empty keys are skipped,
                    // and values are appended through their string form without encoding.
                    if (str == null) {
                        str = StringBuffer()
                        if (!url.contains("?")) {
                            str?.append("?")
                        } else {
                            str?.append("&")
                        }
                    } else {
                        str?.append("&")
                    }
                    str?.append(key)?.append("=")?.append(value)
                }
            }
            return url + str
        }
        return url
    }

    @Suppress("unused")
    fun addWebTitle(webTitle: String): HashMap<String, Any> {
        return hashMapOf(
            "web_view_title" to webTitle
        )
    }

    /**
     * 处理原生地址
     * @param detailUrl String
     * @return String
     */
    private fun transferNativeUrl(detailUrl: String): String {
        var showUrl = detailUrl
        var param = ""
        if (TextUtils.isEmpty(showUrl)) return ""

        // showUrl可能包含参数 截取参数
        if (showUrl.contains("?")) {
            // The query is cut at the first `?` and kept with its `?` in `param`, so it can be
            // reattached to the resolved route.
            val indexOfKey = showUrl.indexOf("?")
            param = showUrl.substring(indexOfKey)
            showUrl = showUrl.substring(0, indexOfKey)
        }

        // 获取页面查询key
        var path = ""
        if (!TextUtils.isEmpty(showUrl)) {
            if (showUrl.startsWith(JUMP_NATIVE_SCHEME)
            ) {
                // For scheme URLs, only the last path segment, including its leading slash, is
                // used as the search key. For example, `JUMP_NATIVE_SCHEME + "/mine/setting?x=1"`
                // gives `/setting`.
                if (showUrl.contains("/")) {
                    val idx = showUrl.lastIndexOf("/")
                    path = showUrl.substring(idx)
                }
            } else {
                path = showUrl
            }
        }
        // Other URLs are used whole as the path, so they must equal a `RouteConfig` value exactly.
        if (TextUtils.isEmpty(path)) return ""

        // RouteConfig获取原生地址
        var resultPath = ""
        RouteConfig::class
            .declaredMemberProperties.apply {
                if (this.isEmpty()) return@apply
                // The scan stops at the first string property that matches. A scheme URL accepts
                // any value containing the key, so `/setting` matches `/mine/setting` and resolves
                // to `/mine/setting?x=1`. When several values contain the key, the property order
                // from reflection decides which one wins.
                for (prop in RouteConfig::class.declaredMemberProperties) {
                    prop.isAccessible = true
                    val value = prop.call()
                    if (value !is String) continue
                    if (!TextUtils.isEmpty(value)) {
                        if (showUrl.startsWith(JUMP_NATIVE_SCHEME) && value.contains(
                                path
                            )
                        ) {
                            resultPath = value + param
                            break
                        } else if (value == path) {
                            resultPath = value + param
                            break
                        }
                    }
                }
            }
        // Returns an empty string when nothing matches, which `startNativeUrl` treats as "do not
        // navigate".
        return resultPath
    }

}
