/*
 * Pairs a required API name with a required string-keyed parameter map.
 */
package com.fenvolin.webview.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsParam(
    val apiName: String,
    val param: Map<String, Any>,
)
