/*
 * Copies the route extras into CommonlyAddressEditActivity. "address_type" is read as an Int, with
 * the current field value as default. "commonly_address" is read as a parcelable, or null if
 * absent.
 */
package com.fenvolin.buslineplan.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonlyAddressEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject gets any other target type.
        val substitute = target as CommonlyAddressEditActivity
        substitute.addressType =
            substitute.intent.getIntExtra("address_type", substitute.addressType)
        substitute.commonlyAddress = substitute.intent.getParcelableExtra("commonly_address")
    }


}
