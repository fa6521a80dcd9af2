/*
 * Copies intent extras into MapLocationPickActivity's fields when ARouter.inject is called on it.
 * Each field keeps its current value as the default when its extra is missing. pickType is read
 * from the int extra "map_location_pick_type" and pickResult from the string extra
 * "map_location_pick_result".
 */
package com.fenvolin.buslineplan.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入器
class `MapLocationPickActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MapLocationPickActivity
        substitute.pickType = substitute.intent.getIntExtra("map_location_pick_type", substitute.pickType)
        val bundle = substitute.intent.extras
        // With no extras bundle at all, pickResult keeps its field value.
        if (bundle == null) {
            substitute.pickResult = substitute.pickResult
        } else {
            substitute.pickResult = bundle.getString("map_location_pick_result", substitute.pickResult)
        }
    }
}
