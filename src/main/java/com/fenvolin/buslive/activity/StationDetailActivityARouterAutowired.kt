/*
 * Copies StationDetailActivity's station_id and station_name intent extras into its stationId and
 * stationName fields. When there are no extras, or a key is missing, the field keeps its current
 * value.
 */
package com.fenvolin.buslive.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter loads this class by name to fill the activity's extras
class `StationDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as StationDetailActivity
        // The default passed to getString keeps the existing value when the key is absent.
        substitute.stationId = if (substitute.intent.extras == null) substitute.stationId else substitute.intent.extras!!.getString("station_id", substitute.stationId)
        substitute.stationName = if (substitute.intent.extras == null) substitute.stationName else substitute.intent.extras!!.getString("station_name", substitute.stationName)
    }
}
