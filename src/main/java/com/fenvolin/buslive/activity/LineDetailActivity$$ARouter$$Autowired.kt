/*
 * Fills four string fields of LineDetailActivity from the extras of its launch intent.
 */
package com.fenvolin.buslive.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the route extras into [LineDetailActivity]; ARouter finds this class by its name. */
class `LineDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LineDetailActivity
    // The target must be a LineDetailActivity, or the cast above throws. Each field keeps its
    // current value when the extras or the key are missing, so values the activity set beforehand
    // survive.
    substitute.mLineId = substitute.intent.extras?.getString("line_id", substitute.mLineId) ?: substitute.mLineId
    substitute.mLineName = substitute.intent.extras?.getString("line_name", substitute.mLineName) ?: substitute.mLineName
    substitute.mStationId = substitute.intent.extras?.getString("station_id", substitute.mStationId) ?: substitute.mStationId
    substitute.mBusId = substitute.intent.extras?.getString("bus_id", substitute.mBusId) ?: substitute.mBusId
  }
}
