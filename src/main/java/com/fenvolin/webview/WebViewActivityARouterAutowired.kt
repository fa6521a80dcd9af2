/*
 * Copies a WebViewActivity's title and url from its intent extras, keeping each field's current
 * value when nothing is supplied.
 */
package com.fenvolin.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter looks this class up by name to inject the activity's extras.
 */
class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if target is null or not a WebViewActivity.
    val substitute: WebViewActivity = target as WebViewActivity
    // getString's default covers a missing key, and the elvis covers a null extras bundle.
    substitute.title = substitute.intent.extras?.getString("web_view_title", substitute.title) ?: substitute.title
    substitute.url = substitute.intent.extras?.getString("web_view_url", substitute.url) ?: substitute.url
  }
}
