/*
 * Copies four string extras from the launching intent into LineMapDetailActivity fields when
 * inject is given that activity.
 */
package com.fenvolin.buslive.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into [LineMapDetailActivity]; ARouter finds this class by its name. */
class `LineMapDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a LineMapDetailActivity; any other type throws a ClassCastException.
    val substitute = target as LineMapDetailActivity
    // The default argument keeps the current field value when the key is absent, and the elvis
    // keeps it when the intent has no extras bundle at all.
    substitute.mLineId = substitute.intent.extras?.getString("line_id", substitute.mLineId) ?: substitute.mLineId
    substitute.mStationId = substitute.intent.extras?.getString("station_id", substitute.mStationId) ?: substitute.mStationId
    substitute.mLineName = substitute.intent.extras?.getString("line_name", substitute.mLineName) ?: substitute.mLineName
    substitute.mBusId = substitute.intent.extras?.getString("bus_id", substitute.mBusId) ?: substitute.mBusId
  }
}
